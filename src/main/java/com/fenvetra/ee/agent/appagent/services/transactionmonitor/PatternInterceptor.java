/*
 * Passes the end of each intercepted method, with its arguments, result and throwable, to the
 * transaction context bound to the thread. That context is found through the monitor's invocation
 * context.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * Hands the end of each method that the configured include patterns matched to the transaction that runs on the
 * thread, which records the method in its call graph.
 */
public class PatternInterceptor extends AbstractInterceptor {
    /**
     * Assigned once, when the class loads, from the fast interceptor registry.
     */
    private static final int interceptorId = ((FastInterceptorClassRegistry) FastInterceptorClassRegistryBoot
            .getRegisteredImplementation()).getNewInterceptorId();

    public int getInterceptorId() {
        return interceptorId;
    }

    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
                                int methodId) {
        // No state is kept at method begin, so onMethodEnd receives null as its state.
        return null;
    }

    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
                            Throwable thrown, Object returnValue, int methodId) {
        final InvocationContext invocationContext = TransactionMonitorLocator.getMonitor().getInvocationContext();
        final TransactionContext context = invocationContext == null ? null : invocationContext.getTransactionContext();
        // Methods that end outside a transaction, or after the transaction is no longer active,
        // are ignored.
        if (context != null && context.isActive()) {
            context.onMethodEnd(invokedObject, className, methodName, params, thrown, returnValue, methodId);
        }
    }
}
