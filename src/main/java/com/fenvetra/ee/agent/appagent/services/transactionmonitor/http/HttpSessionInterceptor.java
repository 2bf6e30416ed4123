/*
 * After a session-getting method returns, copies the session id of the thread's HTTP request onto
 * the thread. It keeps the session token the thread already holds; HttpCookieInterceptor updates
 * the other half of the same pair.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThreadTransactionState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;

/**
 * Records the session of the thread's HTTP request on the thread once the application has got it.
 */
public class HttpSessionInterceptor extends AbstractInterceptor {
    private static final int INTERCEPTOR_ID = FastInterceptorClassRegistry$Id.HttpSessionInterceptor.ordinal();

    @Override
    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
                            Throwable thrown, Object returnValue, int methodId) {
        final TransactionMonitor monitor = TransactionMonitor.getInstance();
        // A null return means the application got no session, so nothing is recorded.
        if (monitor == null || returnValue == null) {
            return;
        }
        // The cast assumes the invocation context is a ThreadTransactionState.
        final ThreadTransactionState threadState = (ThreadTransactionState) monitor.getInvocationContext();
        final TransactionContext5 context = threadState.getTransactionContext();
        final HttpRequest request = context == null ? null : context.getRequest();
        if (request != null && request.getSessionId() != null) {
            // Only the id is replaced; the current token is passed back unchanged.
            threadState.setSession(request.getSessionId(), threadState.getSessionToken());
        }
    }

    public int getInterceptorId() {
        return INTERCEPTOR_ID;
    }
}
