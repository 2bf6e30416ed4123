package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AgentModule;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackConfig;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorLocator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.string.StringUtil;

/**
 * Base of the interceptors of POJO match points: on the entry of a method that a match point names, the
 * transaction of the match point starts (handleEntry); it ends when that method exits.
 */
public abstract class AbstractInterceptor extends com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor {
    /**
     * Flag returned as the begin state when this interceptor started the transaction.
     */
    private static final byte STARTED = 2;

    protected static boolean retainAll;

    @Override
    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
            int methodId) {
        // Both hooks accept every method unless a subclass narrows them.
        if (!hasMatchPoint(methodId) || !matchesEntry(methodId)) {
            // A null state makes onMethodEnd end nothing.
            return null;
        }
        return interceptMethod(invokedObject, className, methodName, params, methodId);
    }

    /**
     * Starts the transaction of the match point (onMethodBegin).
     *
     * @return the flags of what was started (the transaction: 2), or null when no transaction started
     */
    public Object interceptMethod(Object invokedObject, String className, String methodName, Object[] params,
            int methodId) {
        TransactionMonitor monitor = TransactionMonitorService.getTransactionMonitor();
        // No snapshot is requested from this path.
        TransactionContext started = onMethodBegin(monitor.getInvocationContext(), invokedObject, className,
                methodName, params, false, methodId);
        // The returned context must still be the thread's current transaction (same object). Only
        // then is STARTED returned, so onMethodEnd ends only a transaction this call began.
        return started != null && started == monitor.getCurrentTransaction() ? toResult(STARTED) : null;
    }

    /**
     * Boxed, so the begin state is a non-null Object that onMethodEnd can test.
     */
    protected Byte toResult(byte flags) {
        return flags;
    }

    /**
     * Starts the transaction of the match point, unless the thread runs one already (an entry point then is none).
     *
     * @return the started transaction, or null
     */
    public TransactionContext onMethodBegin(InvocationContext invocationContext, Object invokedObject,
            String className, String methodName, Object[] params, boolean doSnapshot, int methodId) {
        TransactionMonitor monitor = TransactionMonitorService.getTransactionMonitor();
        // Entry point interceptors never nest: a thread that already runs a transaction starts no
        // second one.
        if (isEntryPointInterceptor() && monitor.getCurrentTransaction() != null) {
            return null;
        }
        // Passed as an entry, which processInvocation hands on as proceeded = false.
        if (!processInvocation(invocationContext, methodId, true)) {
            return null;
        }
        // The started transaction is read back from the monitor, not returned by
        // processInvocation.
        TransactionContext started = monitor.getCurrentTransaction();
        if (started != null) {
            // Each started transaction asks for a call stack with this interceptor's settings.
            monitor.requestCallStack(started, getCallStackConfig());
        }
        return started;
    }

    /**
     * Processes the entry of the intercepted invocation (its state is the thread's invocation context): starts the
     * transaction of the method's match point (handleEntry).
     *
     * @return whether a transaction started
     */
    protected boolean processInvocation(InterceptorState state, int methodId, boolean isEntry) {
        // The state argument is not read; the context comes from the monitor.
        return handleEntry(TransactionMonitorService.getTransactionMonitor().getCurrentContext(), methodId, !isEntry);
    }

    /**
     * @return the call stack settings of the transactions that the interceptor starts
     */
    protected CallStackConfig getCallStackConfig() {
        return CallStackConfig.STANDARD;
    }

    @Override
    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName,
            Object[] params, Throwable thrown, Object returnValue, int methodId) {
        // Without a begin state, no transaction was started here, so none is ended.
        if (state == null || !matchesExit(methodId)) {
            return;
        }
        TransactionMonitor monitor = TransactionMonitorService.getTransactionMonitor();
        TransactionContext current = monitor.getCurrentTransaction();
        // By default any current transaction counts as this interceptor's own and is ended.
        if (current != null && isActiveFor(current, methodId)) {
            monitor.endTransaction();
        }
    }

    /**
     * @return whether the thread's transaction is the one that this interceptor started at that method
     */
    public boolean isActiveFor(TransactionContext5 context, int methodId) {
        return true;
    }

    /**
     * @return whether a transaction started on the current thread is one that none runs before it
     */
    protected boolean isEntryPointInterceptor() {
        return true;
    }

    /**
     * @return the entry point type of the transactions that the interceptor starts
     */
    public TransactionEntryPointType getEntryPointType() {
        return TransactionEntryPointType.POJO;
    }

    /**
     * @return the provider that finds the transactions of the entry point type by name, or null when no entry point
     * handler of the type is registered (the registry then finds them)
     */
    protected EntryPointProvider createEntryPointProvider() {
        // Looked up on each call, so a handler registered later is picked up.
        EntryPointHandler handler = TransactionMonitorLocator.getEntryPointHandler(getEntryPointType());
        return handler == null ? null : handler.getEntryPointProvider();
    }

    protected boolean hasMatchPoint(int methodId) {
        return true;
    }

    protected boolean matchesEntry(int methodId) {
        return true;
    }

    protected boolean matchesExit(int methodId) {
        return true;
    }

    /**
     * Starts, on the current thread, the business transaction that a match point of the method names.
     *
     * @return whether a transaction started
     */
    protected boolean handleEntry(TransactionContext context, int methodId, boolean proceeded) {
        TransactionMonitor monitor = TransactionMonitorService.getTransactionMonitor();
        // Bindings are tried in order; the first custom match point whose named transaction
        // resolves wins. The context and proceeded arguments are not read here.
        InterceptorBinding[] bindings =
                monitor.getBciEngine().getMethodRegistry().getMethod(methodId).getBindings();
        for (InterceptorBinding binding : bindings) {
            AgentModule module = binding.getModule();
            if (module instanceof CustomMatchPoint
                    && StringUtil.isNotEmpty(((CustomMatchPoint) module).getTransactionName())) {
                String name = ((CustomMatchPoint) module).getTransactionName();
                EntryPointProvider provider = createEntryPointProvider();
                // The provider looks the name up with no request data; without one, the business
                // transaction registry does it by entry point type.
                TransactionInfo info = provider != null ? provider.resolveTransaction(name, null, false)
                        : monitor.getBusinessTransactionService().getTransaction(name, getEntryPointType(), null);
                // A name that resolves to nothing moves on to the next binding.
                if (info != null) {
                    monitor.startTransaction(info);
                    return true;
                }
            }
        }
        return false;
    }
}
