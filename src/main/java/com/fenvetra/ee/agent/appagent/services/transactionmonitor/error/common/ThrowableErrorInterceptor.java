/*
 * Bytecode interceptor that reports exceptions thrown from instrumented methods to the transaction
 * monitor's error handler. onMethodBegin does no work, shouldCallOnMethodEnd asks for end
 * callbacks, and onMethodEnd does the reporting. Its id is the ordinal of the ThrowableInterceptor
 * registry constant, set in the static initializer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;

public class ThrowableErrorInterceptor extends AbstractInterceptor {
    private static final String label;
    private static final String interceptorName;
    private static final int interceptorId;

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public Object onMethodBegin(Object invokedObject, String className, String methodName,
                                Object[] params,
                                int backendID) {
        // Returns a null handle, since onMethodEnd never reads returnHandle.
        return null;
    }

    @Override
    public void onMethodEnd(Object invokedObject, Object retValue, String className, String methodName,
                            Object[] params, Throwable exception, Object returnHandle, int backendID) {
        // Returns early when the configuration channel reports that it is uninitialized or that
        // the agent is disabled, so no report is built.
        if (!TransactionMonitorService.getInstance().getConfigurationChannel().isInitializedAndAgentEnabled()) {
            return;
        }

        // Normal returns, which have a null exception, report nothing; for a thrown exception,
        // ErrorRuleRegistry builds the report with null as its second argument.
        if (exception != null) {
            TransactionMonitorService.getInstance().getErrorHandler()
                    .report(ErrorRuleRegistry.getErrorReport(exception, null));
        }

    }

    @Override
    public String getName() {
        return interceptorName;
    }

    @Override
    public String getDescription() {
        return null;
    }

    static {
        label = "".intern();
        interceptorName = "".intern();
        interceptorId = FastInterceptorClassRegistry$Id.ThrowableInterceptor.ordinal();
    }
}
