package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The static methods that instrumented methods call on entry and exit, with their method id and interceptor id;
 * each call goes to the interceptor registered under the interceptor id, with the method id.
 */
public final class InlineInterceptorDelegator {
    /**
     * Concurrent map because instrumented methods read it from any thread while registration
     * writes. It refuses null keys and values, so registering a null interceptor throws
     * NullPointerException.
     */
    private static final Map<Integer, IInlineInterceptor> interceptors = new ConcurrentHashMap<Integer, IInlineInterceptor>();

    private InlineInterceptorDelegator() {
    }

    /**
     * A second registration under the same id replaces the first; there is no removal.
     */
    public static void registerInterceptor(int interceptorId, IInlineInterceptor interceptor) {
        interceptors.put(interceptorId, interceptor);
    }

    /**
     * An id with no registered interceptor is a silent no-op. methodId is passed on as the
     * interceptor's flags.
     */
    public static void onMethodEnter(int methodId, int interceptorId, Object receiver, String owner, String name,
            Object[] arguments, Object desc) {
        try {
            // The id is boxed for the lookup; ids from -128 to 127 reuse cached Integers, others
            // allocate a new one on each call.
            IInlineInterceptor interceptor = interceptors.get(interceptorId);
            if (interceptor != null) {
                interceptor.methodStart(receiver, owner, name, arguments, methodId, desc);
            }
        } catch (Throwable t) {
            // an interceptor never breaks the application's method
        }
    }

    /**
     * result is passed as the interceptor's resultOrTarget, methodId as its flags.
     */
    public static void onMethodExit(int methodId, int interceptorId, Object receiver, String owner, String name,
            Object[] arguments, Throwable error, Object result, Object desc) {
        try {
            IInlineInterceptor interceptor = interceptors.get(interceptorId);
            if (interceptor != null) {
                interceptor.methodEnd(receiver, owner, name, arguments, error, result, methodId, desc);
            }
        } catch (Throwable t) {
            // an interceptor never breaks the application's method
        }
    }
}
