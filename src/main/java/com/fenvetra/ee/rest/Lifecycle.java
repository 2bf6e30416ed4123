package com.fenvetra.ee.rest;

/**
 * The life cycle of the REST layer: whether the process is shutting down.
 */
public class Lifecycle {
    /**
     * Volatile so that a flag set by the shutdown hook thread is seen by other threads.
     */
    private static volatile boolean shutdown;

    /**
     * Called by the shutdown hook.
     */
    public static void handleHook() {
        shutdown = true;
    }

    public static boolean isShutdown() {
        return shutdown;
    }
}
