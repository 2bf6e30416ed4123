/*
 * Defines a custom exit point by a numeric id, a type string and the instrumentation point where
 * it is placed, all readable only through getters.
 */
package com.fenvetra.ee.controller.api.dto;

public class CustomExitPointDefinition implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private InstrumentationPoint instrumentationPoint;
    private String type;

    public long getId() {
        return id;
    }

    public InstrumentationPoint getInstrumentationPoint() {
        return instrumentationPoint;
    }

    public String getType() {
        return type;
    }
}
