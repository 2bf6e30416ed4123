package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.events.AgentEventData;

import java.util.concurrent.atomic.AtomicLong;

/**
 * An agent event on its way to the controller, under an id of its own: its summary as the payload, its type
 * and severity as the context, and its details.
 */
public class ServiceRequest {
    /**
     * Shared by all instances, so ids are unique in this class's loader and start at 1.
     */
    private static final AtomicLong lastId = new AtomicLong();

    private final long id = lastId.incrementAndGet();
    private final AgentEventData event;

    public ServiceRequest(AgentEventData event) {
        this.event = event;
    }

    public long getId() {
        return id;
    }

    public String getPayload() {
        return event.getSummary();
    }

    public String getContext() {
        // A null type or severity appears as "null".
        return event.getType() + " " + event.getNotificationSeverity();
    }

    public String getDetails() {
        // Events without details give the string "null".
        return String.valueOf(event.getEventDetails());
    }

    public boolean shouldSend() {
        return event.getType() != null;
    }

    @Override
    public String toString() {
        return getId() + " " + getDetails();
    }
}
