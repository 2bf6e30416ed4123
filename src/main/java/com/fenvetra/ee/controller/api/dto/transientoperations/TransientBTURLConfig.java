package com.fenvetra.ee.controller.api.dto.transientoperations;


public class TransientBTURLConfig implements ITransientOperationParameters {
    private static final long serialVersionUID = 1L;

    private long transientSessionId;
    private long transientSessionOpId;

    public long getTransientSessionId() {
        return transientSessionId;
    }

    public long getTransientSessionOpId() {
        return transientSessionOpId;
    }
}
