package com.fenvetra.ee.controller.api.dto;

public class CustomExitPointDefinition {
    private long id;
    private Object instrumentationPoint;
    private Object type;

    public long getId() {
        return id;
    }

    public Object getInstrumentationPoint() {
        return instrumentationPoint;
    }

    public Object getType() {
        return type;
    }
}
