package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BciInterceptor;

/**
 * The context filter that the correlating monitor adds to the transactions it starts.
 */
final class JavaSpecificHookPlaceholder implements BciInterceptor {
    /**
     * The private constructor keeps this the only instance, so every caller gets the same object.
     */
    private static final BciInterceptor INTERCEPTOR = new JavaSpecificHookPlaceholder();

    private JavaSpecificHookPlaceholder() {
    }

    static BciInterceptor getInterceptor() {
        return INTERCEPTOR;
    }
}
