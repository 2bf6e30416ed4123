package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.events.AgentEventData;

/**
 * An agent event on its way to the controller: its type as the request id, the event as the payload, its
 * severity as the context and its summary as the details.
 */
public class ServiceRequest {
    private final AgentEventData event;

    public ServiceRequest(AgentEventData event) {
        this.event = event;
    }

    public String getId() {
        return event.getType() == null ? null : event.getType().name();
    }

    public AgentEventData getPayload() {
        return event;
    }

    public String getContext() {
        return event.getNotificationSeverity() == null ? null : event.getNotificationSeverity().name();
    }

    public String getDetails() {
        return event.getSummary();
    }

    public boolean shouldSend() {
        return event.getType() != null;
    }

    @Override
    public String toString() {
        return getId() + " " + getDetails();
    }
}
