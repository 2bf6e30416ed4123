package com.fenvetra.ee.agent.appagent.services;

/**
 * Tells whether the current thread is within a recorded call, so that its nested calls are told apart.
 */
public final class RecordingGuard {
    /**
     * No value means outside a recorded call; enter only ever stores TRUE.
     */
    private static final ThreadLocal<Boolean> ENTERED = new ThreadLocal<Boolean>();

    private RecordingGuard() {
    }

    public static boolean isEntered() {
        return ENTERED.get() != null;
    }

    public static void enter() {
        ENTERED.set(Boolean.TRUE);
    }

    public static void exit() {
        // Uses remove(), not set(false), so the thread keeps no entry once it leaves.
        ENTERED.remove();
    }
}
