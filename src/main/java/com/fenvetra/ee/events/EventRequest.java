package com.fenvetra.ee.events;

/**
 * An operation of a BT discovery session.
 */
public class EventRequest extends OperationEvent {
    /**
     * Adds no state; it differs from OperationEvent only by its type.
     */
    private static final long serialVersionUID = 1L;
}
