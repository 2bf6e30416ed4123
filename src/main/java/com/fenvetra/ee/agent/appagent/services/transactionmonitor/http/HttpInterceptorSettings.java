package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;

/**
 * The interceptor bindings that the HTTP entry point rules install before their own rules: none by default.
 */
public final class HttpInterceptorSettings {
    /**
     * Of length zero, so sharing this one array is harmless: nothing can be stored in it.
     */
    public static final InterceptorBinding[] DEFAULT = new InterceptorBinding[0];

    private HttpInterceptorSettings() {
    }
}
