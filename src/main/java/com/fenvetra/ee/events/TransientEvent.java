package com.fenvetra.ee.events;

/**
 * An operation of a JMX session.
 */
public class TransientEvent extends OperationEvent {
    private static final long serialVersionUID = 1L;
}
