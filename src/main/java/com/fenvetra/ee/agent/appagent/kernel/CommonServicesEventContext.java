/*
 * Wraps one configuration channel in agent services and turns every publish call into one event
 * built by publishEvent. The two error methods fix severity ERROR and type APPLICATION_ERROR, and
 * the two info methods fix INFO and AGENT_EVENT. getServices and getSettings both return the same
 * AgentServices instance that the superclass holds, so callers of either share one sender and one
 * channel. The constructor reads the kernel from KernelHolder once, when the context is built.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigService;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.commonservices.CommonServices;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;

import java.util.Map;

/**
 * The kernel's common services: the agent services that send to the controller over the configuration channel,
 * and the event sink that publishes through them.
 */
class CommonServicesEventContext extends CommonServices implements ConfigService {

    CommonServicesEventContext(IConfigurationChannel channel) {
        // The same channel goes both into the request sender and directly into AgentServices.
        super(new AgentServices(new ControllerRequestSender(channel), channel, KernelHolder.getKernel()));
    }

    public AgentServices getServices() {
        return getAgentServices();
    }

    public AgentServices getSettings() {
        return getAgentServices();
    }

    public void publishErrorEvent(String eventSummary, Map<String, String> properties, boolean alertImmediately) {
        publishEvent(eventSummary, NotificationSeverity.ERROR, EventType.APPLICATION_ERROR, properties);
    }

    public void publishErrorEvent(String eventSummary, Map<String, String> properties, String detailedSummary,
                                  boolean alertImmediately) {
        // A non-null detailed summary replaces the short one as the event text: with "Disk full"
        // and the detail "Disk full on /var", the event reads "Disk full on /var", and with a null
        // detail it reads "Disk full".
        publishEvent(detailedSummary != null ? detailedSummary : eventSummary, NotificationSeverity.ERROR,
                EventType.APPLICATION_ERROR, properties);
    }

    public void publishInfoEvent(String eventSummary, Map<String, String> properties) {
        publishEvent(eventSummary, NotificationSeverity.INFO, EventType.AGENT_EVENT, properties);
    }

    public void publishInfoEvent(String eventSummary, Map<String, String> properties, String detailedSummary) {
        publishEvent(detailedSummary != null ? detailedSummary : eventSummary, NotificationSeverity.INFO,
                EventType.AGENT_EVENT, properties);
    }

    public void publishEvent(String eventSummary, NotificationSeverity severity, EventType type,
                             Map<String, String> properties) {
        // The timestamp is taken from Clock.now() when publish runs, not when the caller saw what
        // happened.
        getAgentServices().publish(new AgentEventData(Clock.now(), severity, type, properties, eventSummary));
    }
}
