/*
 * After a cookie-reading method returns, takes the session cookie's value from the thread's HTTP
 * request. It stores that value as the thread's session token and keeps the session id the thread
 * already has.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThreadTransactionState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;

/**
 * Records the session token that the session cookie of the thread's HTTP request carries on the thread, once the
 * application has read the request's cookies.
 */
public class HttpCookieInterceptor extends AbstractInterceptor {
    private static final int INTERCEPTOR_ID = FastInterceptorClassRegistry$Id.HttpCookieInterceptor.ordinal();
    private static final String SESSION_COOKIE = "";

    @Override
    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
                            Throwable thrown, Object returnValue, int methodId) {
        final TransactionMonitor monitor = TransactionMonitor.getInstance();
        // There is nothing to record without a monitor, or when the intercepted call returned no
        // cookies.
        if (monitor == null || returnValue == null) {
            return;
        }
        // The cast assumes the monitor's invocation context is a ThreadTransactionState.
        final ThreadTransactionState threadState = (ThreadTransactionState) monitor.getInvocationContext();
        final TransactionContext5 context = threadState.getTransactionContext();
        final HttpRequest request = context == null ? null : context.getRequest();
        // A missing transaction, request or cookie each give a null token, and nothing is changed.
        final String token = request == null ? null : request.getCookie(SESSION_COOKIE);
        if (token != null) {
            // Only the token is replaced; the thread's current session id is passed back
            // unchanged.
            threadState.setSession(threadState.getSessionId(), token);
        }
    }

    public int getInterceptorId() {
        return INTERCEPTOR_ID;
    }
}
