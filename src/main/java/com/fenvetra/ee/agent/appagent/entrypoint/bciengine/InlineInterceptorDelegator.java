package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * The static methods that inlined templates call on method entry and exit; each call goes to the interceptor
 * registered under the template's interceptor id.
 */
public final class InlineInterceptorDelegator {
    private static final int MAX_INTERCEPTORS = 1024;
    private static final AtomicReferenceArray<IInlineInterceptor> interceptors =
            new AtomicReferenceArray<IInlineInterceptor>(MAX_INTERCEPTORS);

    private InlineInterceptorDelegator() {
    }

    public static void registerInterceptor(int interceptorId, IInlineInterceptor interceptor) {
        interceptors.set(interceptorId, interceptor);
    }

    public static void onMethodEnter(int interceptorId, int flags, Object receiver, String owner, String name,
            Object[] arguments, Object desc) {
        try {
            IInlineInterceptor interceptor = interceptors.get(interceptorId);
            if (interceptor != null) {
                interceptor.methodStart(receiver, owner, name, arguments, flags, desc);
            }
        } catch (Throwable t) {
            // an interceptor never breaks the application's method
        }
    }

    public static void onMethodExit(int interceptorId, int flags, Object receiver, String owner, String name,
            Object[] arguments, Throwable error, Object result, Object desc) {
        try {
            IInlineInterceptor interceptor = interceptors.get(interceptorId);
            if (interceptor != null) {
                interceptor.methodEnd(receiver, owner, name, arguments, error, result, flags, desc);
            }
        } catch (Throwable t) {
            // an interceptor never breaks the application's method
        }
    }
}
