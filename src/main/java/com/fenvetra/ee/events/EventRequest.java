package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;

public class EventRequest {
    private ITransientOperationParameters[] nvpList;
    private String operation;

    public ITransientOperationParameters[] getNvpList() {
        return nvpList;
    }

    public String getOperation() {
        return operation;
    }
}
