package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionCallHelper;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;

/**
 * Base of the interceptors that start a POJO business transaction at the methods they are bound to: the
 * transaction named by the method's class and name, started when the thread runs none and ended with the method.
 */
public abstract class AbstractInterceptor
        extends com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor {

    /**
     * The flag of the result when the interceptor started the transaction.
     */
    private static final byte STARTED = 2;

    public static boolean retainAll;

    @Override
    public Object startTransaction(Object instance, String className, String methodName, Object[] args,
                                   int methodId) {
        if (!matchesEntry(methodId)) {
            return null;
        }
        return interceptMethod(instance, className, methodName, args, methodId);
    }

    @Override
    public void endTransaction(Object state, Object instance, String className, String methodName, Object[] args,
                               Throwable thrown, Object returnValue, int methodId) {
        if (state == null || !matchesExit(methodId)) {
            return;
        }
        final TransactionMonitor monitor = TransactionMonitorService.getInstance();
        final TransactionContext context = monitor.getCurrentTransaction();
        if (context != null && isActiveFor(context, methodId)) {
            monitor.submitTransaction(context);
            monitor.clearCurrentContext();
        }
    }

    protected boolean matchesEntry(int methodId) {
        return true;
    }

    protected boolean matchesExit(int methodId) {
        return true;
    }

    /**
     * @return whether the transaction context is the one that this interceptor started at that method
     */
    public boolean isActiveFor(TransactionContext5 context, int methodId) {
        return true;
    }

    /**
     * Starts the POJO transaction of the method when the thread runs none.
     *
     * @return the flags of what was started, or null when nothing was
     */
    public Object interceptMethod(Object instance, String className, String methodName, Object[] args,
                                  int methodId) {
        final TransactionMonitor monitor = TransactionMonitorService.getInstance();
        if (monitor.getCurrentTransaction() != null) {
            return null;
        }
        final TransactionInfo transactionInfo = TransactionCallHelper.resolveEntryPoint(className + '.' + methodName);
        if (transactionInfo == null) {
            return null;
        }
        monitor.startTransaction(transactionInfo);
        return toResult(STARTED);
    }

    protected Byte toResult(byte flags) {
        return flags;
    }
}
