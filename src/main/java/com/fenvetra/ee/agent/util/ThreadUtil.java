/*
 * Reads the id straight from Thread.getId on every call, with no caching.
 */
package com.fenvetra.ee.agent.util;

public final class ThreadUtil {
    private ThreadUtil() {
    }

    public static long getThreadId(Thread thread) {
        return thread.getId();
    }
}
