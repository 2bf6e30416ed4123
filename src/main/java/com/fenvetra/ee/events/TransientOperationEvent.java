package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;

public class TransientOperationEvent {
    private ITransientOperationParameters[] nvpList;
    private long opId;
    private String operation;
    private long sessionId;
    private Object sessionType;

    public ITransientOperationParameters[] getNvpList() {
        return nvpList;
    }

    public long getOpId() {
        return opId;
    }

    public String getOperation() {
        return operation;
    }

    public long getSessionId() {
        return sessionId;
    }

    public Object getSessionType() {
        return sessionType;
    }
}
