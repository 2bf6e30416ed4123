package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Hands the end of a monitored method to the data collection.
 */
final class MethodEndDispatcher {

    private MethodEndDispatcher() {
    }

    static void dispatch(DelegateInterceptor delegate, Object invokedObject, String className, String methodName,
                         Object[] params, Throwable thrown, Object returnValue, int methodId) {
        // No begin state is handed on: the delegate's end handling always gets null for it.
        delegate.onMethodEnd(null, invokedObject, className, methodName, params, thrown, returnValue, methodId);
    }
}
