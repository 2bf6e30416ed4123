package com.fenvetra.ee.controller.api.dto.transientoperations;

public class TransientBTURLConfig {
    private long transientSessionId;
    private long transientSessionOpId;

    public long getTransientSessionId() {
        return transientSessionId;
    }

    public long getTransientSessionOpId() {
        return transientSessionOpId;
    }
}
