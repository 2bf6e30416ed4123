package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

/**
 * Per-transformation switches that turn off the interceptors of a transformation where retransformation can't remove
 * them (the delegators check BREAKER_ARRAY[transformationId] before calling the interceptor).
 */
public final class BreakTracker {
    public static final int MAX_TRANSFORMATIONS = 5000;

    /**
     * Indexed by transformation id, so ids must lie in 0 to 4999; a larger or negative id throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final boolean[] BREAKER_ARRAY = new boolean[MAX_TRANSFORMATIONS];

    private BreakTracker() {
    }
}
