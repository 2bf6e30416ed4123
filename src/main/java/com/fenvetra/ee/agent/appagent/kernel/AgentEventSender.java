/*
 * Holds one event's data, its context and an optional scheduler. send publishes the event's
 * summary, severity, type and details through the context. It does so at once on the caller's
 * thread when there is no scheduler, otherwise as a one-off task with zero delay that calls run.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentEventContext;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.Scheduler;

/**
 * Publishes one agent event through the kernel's event sink, off the caller's thread on the given scheduler.
 */
public class AgentEventSender implements JavaSpecificHook {

    private final AgentEventData data;
    private final AgentEventContext eventContext;
    private final Scheduler scheduler;

    public AgentEventSender(AgentEventData data, AgentEventContext eventContext, Scheduler scheduler) {
        this.data = data;
        this.eventContext = eventContext;
        this.scheduler = scheduler;
    }

    public void send() {
        // Without a context there is nowhere to publish, so the event is dropped silently.
        if (eventContext == null) {
            return;
        }
        if (scheduler == null) {
            run();
        } else {
            scheduler.scheduleOnce(this, 0L, AgentTimeUnit.MILLISECONDS);
        }
    }

    public void run() {
        eventContext.publishEvent(data.getSummary(), data.getNotificationSeverity(), data.getType(),
                data.getEventDetails());
    }
}
