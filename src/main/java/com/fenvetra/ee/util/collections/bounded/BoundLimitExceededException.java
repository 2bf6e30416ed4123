package com.fenvetra.ee.util.collections.bounded;

/**
 * A bounded collection refused an element under the EXCEPTION_IF_BOUND_EXCEEDED policy; it is the
 * cause of the unchecked exception that the addition throws.
 */
public class BoundLimitExceededException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * The message is the collection's toString: its class, its size and its maximum.
     */
    public BoundLimitExceededException(String message) {
        super(message);
    }
}
