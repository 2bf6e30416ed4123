package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionContinuationInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionStarter;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * Base of the interceptors of entry points that continue the transaction running on their thread: at the entry
 * method the subclass makes the starter of the transaction from the call (createTransaction), and the transaction
 * continues under the intercepted class (continueTransaction), which attaches the starter to it
 * (attachTransaction).
 */
public abstract class AbstractTransactionContinuationInterceptor extends AbstractInterceptor {

    @Override
    public Object startTransaction(Object invokedObject, String className, String methodName, Object[] params,
                                   int methodId) {
        // Only a transaction already running on the thread is continued; without one nothing is
        // made and null is returned.
        final TransactionMonitor monitor = TransactionMonitor.getInstance();
        final TransactionContext context = monitor.getCurrentTransaction();
        if (context == null) {
            return null;
        }
        // A disabled interceptor still continues the transaction, only without a starter, so
        // continueTransaction attaches nothing.
        final TransactionStarter starter = isInterceptorEnabled()
                ? createTransaction(context, invokedObject, className, methodName, params, methodId) : null;
        final TransactionContinuationInfo continuation = new TransactionContinuationInfo(context, starter);
        continueTransaction(monitor.getInvocationContext(), className, continuation);
        return continuation;
    }

    /**
     * @return whether the interceptor makes a starter of its own for the transaction it continues
     */
    protected boolean isInterceptorEnabled() {
        return true;
    }

    /**
     * @return the starter of the transaction made from the call, or null when the call makes none
     */
    protected TransactionStarter createTransaction(TransactionContext startedTxContext, Object invokedObject,
                                                   String className, String methodName, Object[] params,
                                                   int methodId) {
        return null;
    }

    /**
     * Continues the transaction under the intercepted class: the starter, when there is one, is attached to it.
     */
    protected void continueTransaction(InvocationContext invocationContext, String className,
                                       TransactionContinuationInfo continuation) {
        // A null starter leaves nothing to attach; by default nothing else happens.
        if (continuation.getStarter() != null) {
            attachTransaction(continuation.getTransactionContext(), className, continuation.getStarter());
        }
    }

    /**
     * Does nothing here; a subclass attaches the starter by overriding it.
     */
    protected void attachTransaction(TransactionContext context, String className, TransactionStarter starter) {
    }

    /**
     * @return the entry point type of the interceptor, or null: the continued transaction keeps its own
     */
    public TransactionEntryPointType getEntryPointType() {
        // Null keeps the entry point type of the transaction being continued.
        return null;
    }
}
