package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Marks the thread whose Thrift protocol has just read the field that carries the correlation header: the string
 * it reads next is that header.
 */
final class ThriftFieldHandler {
    /**
     * Null and FALSE both mean no mark. Matching several fields still leaves a single mark.
     */
    private static final ThreadLocal<Boolean> matched = new ThreadLocal<Boolean>();

    private ThriftFieldHandler() {
    }

    static void handleMatchedField() {
        matched.set(Boolean.TRUE);
    }

    /**
     * Whether the thread read the correlation field since it last asked; the mark is taken away.
     */
    static boolean takeMatchedField() {
        final boolean result = Boolean.TRUE.equals(matched.get());
        // Removing the value instead of setting FALSE leaves nothing behind on a reused thread,
        // and makes each mark count once.
        matched.remove();
        return result;
    }
}
