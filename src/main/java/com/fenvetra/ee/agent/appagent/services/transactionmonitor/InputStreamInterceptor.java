package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;

/**
 * Adds the bytes that a socket input stream read returned, and the time it took, to the exit call that runs on the thread.
 */
public class InputStreamInterceptor extends AbstractInterceptor {
    private static final int interceptorId = ((FastInterceptorClassRegistry) FastInterceptorClassRegistryBoot
            .getRegisteredImplementation()).getNewInterceptorId();

    public int getInterceptorId() {
        return interceptorId;
    }

    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
                                int methodId) {
        return Long.valueOf(System.nanoTime());
    }

    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
                            Throwable thrown, Object returnValue, int methodId) {
        if (thrown != null || !(state instanceof Long)) {
            return;
        }
        final TransactionContext context = TransactionMonitorService.getInstance().getCurrentContext();
        final ExitCallInfo2 exitCall = context == null ? null : context.getExitCallInfo();
        if (exitCall == null) {
            return;
        }
        final long millis = (System.nanoTime() - ((Long) state).longValue()) / 1000000L;
        if (returnValue instanceof Number && ((Number) returnValue).longValue() > 0) {
            exitCall.addBytesRead(((Number) returnValue).longValue(), millis);
        }
    }
}
