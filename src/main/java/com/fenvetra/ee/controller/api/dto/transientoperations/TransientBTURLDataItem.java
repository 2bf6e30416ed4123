package com.fenvetra.ee.controller.api.dto.transientoperations;

public class TransientBTURLDataItem {
    private long timestamp;
    private long transientSessionOpId;

    public long getTimestamp() {
        return timestamp;
    }

    public long getTransientSessionOpId() {
        return transientSessionOpId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
