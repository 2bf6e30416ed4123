/*
 * Adapts AgentKernel onto the parts it is built from. Instrumentation and directory queries go to
 * the supplied IAgentKernel, and service lookups go to the ServiceLocator. Every publish call is
 * forwarded unchanged to the AgentContext2 given to setEventSink. The listener and event sink
 * start null and are filled in only by their setters, so setEventSink must run before any publish
 * method, or that method throws NullPointerException.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentEventContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.IAgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.IKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceLocator;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.util.spi.Scheduler;

import java.lang.instrument.Instrumentation;
import java.util.Map;

public class AgentKernelImpl implements AgentKernel {
    private final ServiceLocator serviceLocator;
    private final Instrumentation instrumentation;
    private final IAgentKernel agentKernel;
    private AgentContext listener;
    private AgentContext2 eventSink;
    /**
     * Fetched once in the constructor from AgentConfigFacade.getExecutor(), so getConfiguration
     * returns the same Scheduler for this object's whole life.
     */
    private final Scheduler configuration;

    public AgentKernelImpl(ServiceLocator serviceLocator, Instrumentation instrumentation, IAgentKernel agentKernel) {
        this.serviceLocator = serviceLocator;
        this.instrumentation = instrumentation;
        this.agentKernel = agentKernel;
        this.configuration = AgentConfigFacade.getExecutor();
    }

    public Instrumentation getInstrumentation() {
        return instrumentation;
    }

    /**
     * Matches by type only, through ServiceLocator.findByType; what comes back when nothing
     * matches is decided by the locator.
     */
    public LifeCycleComponent findService(Class klass) {
        return serviceLocator.findByType(klass);
    }

    public String getInstallDir() {
        return agentKernel.getInstallDir();
    }

    public String getAgentRuntimeDir() {
        return agentKernel.getAgentRuntimeDir();
    }

    public String getNodeDirectory() {
        return agentKernel.getNodeDirName();
    }

    /**
     * The same object passed to the constructor as IAgentKernel, returned through its IKernel
     * type.
     */
    public IKernel getKernel() {
        return agentKernel;
    }

    public AgentContext getListener() {
        return listener;
    }

    public void setListener(AgentContext listener) {
        this.listener = listener;
    }

    public void setEventSink(AgentContext2 observer) {
        this.eventSink = observer;
    }

    /**
     * getEventSink and getCommonServices return the same field, typed as AgentEventContext and
     * AgentContext2; both stay null until setEventSink runs.
     */
    public AgentEventContext getEventSink() {
        return this.eventSink;
    }

    public AgentContext2 getCommonServices() {
        return this.eventSink;
    }

    public Scheduler getConfiguration() {
        return configuration;
    }

    /**
     * Each publish method is a direct pass-through to the event sink with unchanged arguments;
     * nothing is queued if the sink is not yet set.
     */
    public void publishErrorEvent(String eventSummary, Map<String, String> properties, boolean alertImmediately) {
        eventSink.publishErrorEvent(eventSummary, properties, alertImmediately);
    }

    public void publishErrorEvent(String eventSummary, Map<String, String> properties, String detailedSummary,
                                  boolean alertImmediately) {
        eventSink.publishErrorEvent(eventSummary, properties, detailedSummary, alertImmediately);
    }

    public void publishInfoEvent(String eventSummary, Map<String, String> properties) {
        eventSink.publishInfoEvent(eventSummary, properties);
    }

    public void publishInfoEvent(String eventSummary, Map<String, String> properties, String detailedSummary) {
        eventSink.publishInfoEvent(eventSummary, properties, detailedSummary);
    }

    public void publishEvent(String eventSummary, NotificationSeverity severity, EventType type,
                             Map<String, String> properties) {
        eventSink.publishEvent(eventSummary, severity, type, properties);
    }
}
