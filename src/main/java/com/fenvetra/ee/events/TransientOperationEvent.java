package com.fenvetra.ee.events;

/**
 * An operation of a log tailing session.
 */
public class TransientOperationEvent extends OperationEvent {
    /**
     * Adds no state; it differs from OperationEvent only by its type.
     */
    private static final long serialVersionUID = 1L;
}
