package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;

/**
 * Base of the interceptors of a web service engine's request processing: at the begin of the call the engine's
 * interceptor names the service that the request calls (captureServiceName), at its end it ends what the call left
 * on the thread (afterExitCall), with the thread's transaction state as the call's interceptor state.
 */
public abstract class WebServiceInterceptorBase extends AbstractInterceptor {

    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
                                int methodId) {
        // The thread's invocation context is returned as the state, so onMethodEnd receives the
        // same object.
        final InvocationContext invocationContext = TransactionMonitorService.getInstance().getInvocationContext();
        captureServiceName(invocationContext, invokedObject, className, methodName, params);
        return invocationContext;
    }

    /**
     * Runs whether the call returned or threw; thrown and returnValue are not read.
     */
    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
                            Throwable thrown, Object returnValue, int methodId) {
        // Any other state, null included, skips the cleanup.
        if (state instanceof InvocationContext) {
            // The context is passed as both the invocation context and the interceptor state.
            afterExitCall((InvocationContext) state, className, (InterceptorState) state);
        }
    }

    protected abstract void captureServiceName(InvocationContext invocationContext, Object invokedObject,
                                               String className, String methodName, Object[] params);

    /**
     * The service name that the call gave the thread names no other request: when no transaction took it, it is
     * dropped.
     */
    protected void afterExitCall(InvocationContext invocationContext, String className,
                                 InterceptorState interceptorState) {
        // Cleared only when no transaction started; a transaction that began keeps the name it was
        // given.
        if (TransactionMonitorService.getInstance().getCurrentTransaction() == null) {
            invocationContext.setCurrentBusinessTransactionName(null);
        }
    }
}
