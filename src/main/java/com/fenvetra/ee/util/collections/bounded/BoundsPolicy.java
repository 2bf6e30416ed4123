package com.fenvetra.ee.util.collections.bounded;

/**
 * What a bounded collection does when an addition would take it past its limit.
 */
public enum BoundsPolicy {
    /** Log a warning, then add all the same. */
    WARN_IF_BOUND_EXCEEDED,
    /** Leave the item out. */
    SILENT_FAIL_BOUND_EXCEEDED,
    /** Throw. */
    EXCEPTION_IF_BOUND_EXCEEDED,
    /** Hand the full collection to its BoundsCallback. */
    CALL_ACTION_IF_BOUND_EXCEEDED
}
