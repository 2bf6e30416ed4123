package com.fenvetra.ee.rest.controller.request;

import java.util.List;
import com.fenvetra.ee.events.TransientEventData;

public class TransientEventRequest {
    private String errorMessage;
    private List<TransientEventData> events;
    private boolean configChange;
    private boolean success;
    private String timestamp;

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<TransientEventData> getEvents() {
        return events;
    }

    public boolean hasConfigChange() {
        return configChange;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setEvents(List<TransientEventData> events) {
        this.events = events;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
