/*
 * Times each intercepted write and adds its byte count to the exit call of the thread's current
 * transaction. onMethodBegin returns the start time in nanoseconds as the state, and onMethodEnd
 * turns it into milliseconds and counts the bytes from the arguments. Nothing is recorded when the
 * write threw, when no transaction or exit call is current, or when the count is zero.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;

/**
 * Adds the bytes that a socket stream wrapper wrote, and the time it took, to the exit call that runs on the thread.
 */
public class StreamWrapperInterceptor extends AbstractInterceptor {
    /**
     * The id is drawn from the registry once, when the class loads, and every instance shares it.
     */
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
        // Integer division truncates, so 2,500,000 ns gives 2 ms.
        final long millis = (System.nanoTime() - ((Long) state).longValue()) / 1000000L;
        final long bytes = bytesWritten(params);
        if (bytes > 0) {
            exitCall.addBytesWritten(bytes, millis);
        }
    }

    private static long bytesWritten(Object[] params) {
        if (params == null || params.length == 0) {
            return 0;
        }
        if (params[0] instanceof byte[]) {
            // When the first argument is a byte array and the third is an Integer, that Integer is
            // the count, so (byte[100], 10, 20) gives 20. Otherwise the whole array length counts.
            // A lone Integer first argument counts as one byte.
            return params.length >= 3 && params[2] instanceof Integer ? ((Integer) params[2]).longValue()
                    : ((byte[]) params[0]).length;
        }
        return params[0] instanceof Integer ? 1 : 0;
    }
}
