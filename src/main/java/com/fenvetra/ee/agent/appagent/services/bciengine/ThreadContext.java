package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * Marks the thread that runs a class transformation, while it runs.
 */
public final class ThreadContext {
    /**
     * Each thread sees only its own value; it is null where nothing was set.
     */
    public static final ThreadLocal<Object> current = new ThreadLocal<Object>();

    private ThreadContext() {
    }
}
