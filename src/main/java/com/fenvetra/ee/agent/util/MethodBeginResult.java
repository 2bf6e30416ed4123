package com.fenvetra.ee.agent.util;

/**
 * What an interceptor's begin hands to its end: the begin's own result, marked when the call was correlated
 * with an incoming transaction.
 */
public final class MethodBeginResult {
    private final Object result;

    private MethodBeginResult(Object result) {
        this.result = result;
    }

    /**
     * Only correlated results are wrapped, so the end can tell them apart with instanceof.
     */
    public static Object wrap(Object result, boolean correlated) {
        return correlated ? new MethodBeginResult(result) : result;
    }

    public Object getResult() {
        return result;
    }
}
