package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.events.OperationEvent;
import com.fenvetra.ee.util.spi.ControllerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Exchanges the events of the transient sessions with the controller: the agent's results go with the request,
 * the operations that the controller asks for come back in the answer. The kernel's request factory supplies
 * the transport ({@link #send()}).
 */
public abstract class TransientEventRequest {
    protected String timestamp;
    protected String nodeId;
    protected List<OperationEvent> events;
    protected boolean success;
    protected boolean configChange;
    protected String errorMessage;

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public List<OperationEvent> getEvents() {
        return events;
    }

    public void setEvents(List<? extends OperationEvent> events) {
        this.events = events == null ? null : new ArrayList<OperationEvent>(events);
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean hasConfigChange() {
        return configChange;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Sends this request to the controller.
     */
    public abstract ControllerResponse send();
}
