package com.fenvetra.ee.controller.api.dto;

/**
 * One entry of the agent's diagnostic data, reported in an agent diagnostics event.
 */
public abstract class DiagnosticEntry implements SingularitySerializable {
    /**
     * Changing this serialVersionUID makes earlier serialized entries unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The entry's value as an event property.
     */
    public abstract String toPropertyValue();
}
