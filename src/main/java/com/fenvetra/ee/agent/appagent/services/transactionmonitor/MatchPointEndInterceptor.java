/*
 * Clears the calling thread's match point when an instrumented method ends, finding the thread's
 * invocation context through the monitor locator; the begin callback keeps no state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * Ends the match point of the current thread when the method that the match point instrumenter bound it to ends.
 */
public class MatchPointEndInterceptor extends AbstractInterceptor {
    private static final int interceptorId = ((FastInterceptorClassRegistry) FastInterceptorClassRegistryBoot
            .getRegisteredImplementation()).getNewInterceptorId();

    public int getInterceptorId() {
        return interceptorId;
    }

    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
                                int methodId) {
        return null;
    }

    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
                            Throwable thrown, Object returnValue, int methodId) {
        // A thread without an invocation context, or whose match point is already cleared, is left
        // alone, and whether the method returned or threw makes no difference.
        final InvocationContext context = TransactionMonitorLocator.getMonitor().getInvocationContext();
        if (context != null && context.hasMatchPoint()) {
            context.clearMatchPoint();
        }
    }
}
