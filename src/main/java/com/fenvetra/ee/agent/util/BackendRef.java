package com.fenvetra.ee.agent.util;

/**
 * An id (or a time) that the controller or the agent assigned, kept as a value that maps can hold and compare.
 */
public final class BackendRef {
    private final Long value;

    public BackendRef(long value) {
        this.value = Long.valueOf(value);
    }

    /**
     * The value must not be null: getTime, getTimestamp, equals and hashCode all dereference it.
     */
    public BackendRef(Long value) {
        this.value = value;
    }

    public Long getId() {
        return value;
    }

    public Long getValue() {
        return value;
    }

    public long getTime() {
        return value.longValue();
    }

    public long getTimestamp() {
        return value.longValue();
    }

    @Override
    public boolean equals(Object o) {
        // Two refs are equal by value alone, whether the value is an id or a time.
        return o instanceof BackendRef && value.equals(((BackendRef) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
