package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.DataContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.logging.NamedAgentLogger;

/**
 * The interceptor of the custom activities that ActivityInterceptorLoader binds: on a call that matches the start
 * rule of the method's activity definition it acts for the activity. As it stands it is the producer of an
 * activity: at the end of the call it records the activity of the current transaction on the call's payload. The
 * producers and consumers of the other kinds extend it.
 */
public class ActivityFastInterceptor extends AbstractInterceptor {
    protected static final AgentLogger logger = new NamedAgentLogger(ActivityFastInterceptor.class.getName());

    public int getInterceptorId() {
        return FastInterceptorClassRegistry$Id.ActivityProducerInterceptor.ordinal();
    }

    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
                                int methodId) {
        // Excluded threads never act, and the definition lookup is skipped.
        if (CustomActivityHelper.isExcludedThread()) {
            return null;
        }
        final TransactionDefinitionConfig config = CustomActivityHelper.findInterceptor(methodId);
        // The call acts only when its method id has a definition that is not disabled and whose
        // start rule matches. The start rule sees no thrown exception or return value.
        if (config == null || config.getDisabled() || !CustomActivityHelper.matchesActivityRules(
                config.getStartRule(), invokedObject, className, methodName, params, null, null)) {
            return null;
        }
        return onActivityBegin(config, invokedObject, className, methodName, params);
    }

    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
                            Throwable thrown, Object returnValue, int methodId) {
        // Only state that is a definition reaches onActivityEnd. A null state, or any other object
        // a subclass returned from onActivityBegin, skips it.
        if (state instanceof TransactionDefinitionConfig) {
            onActivityEnd((TransactionDefinitionConfig) state, invokedObject, className, methodName, params, thrown,
                    returnValue);
        }
    }

    /**
     * @return the state that the end of the call gets: the definition, or null when nothing is left to do
     */
    protected Object onActivityBegin(TransactionDefinitionConfig config, Object invokedObject, String className,
                                     String methodName, Object[] params) {
        return config;
    }

    protected void onActivityEnd(TransactionDefinitionConfig config, Object invokedObject, String className,
                                 String methodName, Object[] params, Throwable thrown, Object returnValue) {
        final TransactionContext context = TransactionMonitorService.getInstance().getCurrentContext();
        // Without a current transaction there is nothing to record the activity for.
        if (context == null) {
            return;
        }
        // A failure to record is logged at debug level and goes no further, so it never reaches
        // the instrumented call.
        try {
            CustomActivityHelper.processInvocation(config.getEndRule(), context, config, invokedObject, className,
                    methodName, params, thrown, returnValue, getInterceptorId(), logger);
        } catch (Exception e) {
            logger.debug(className, e);
        }
    }

    /**
     * Continues on the current thread the transaction whose data context the call's payload carries, keeping the
     * thread's own transaction aside (the one it had before the first activity that it continues).
     *
     * @return false when the payload carries none
     */
    protected boolean continueActivity(TransactionDefinitionConfig config, Object invokedObject, String className,
                                       String methodName, Object[] params, Throwable thrown, Object returnValue) {
        final Object data = CustomActivityHelper.invokeAndWrap(config, invokedObject, className, methodName, params,
                thrown, returnValue, logger);
        // The payload counts as carrying nothing when it is not a data context or is
        // ExitCallRecord.NONE.
        if (!(data instanceof DataContext) || data == ExitCallRecord.NONE) {
            return false;
        }
        final TransactionMonitor monitor = TransactionMonitorService.getInstance();
        // The thread's state is saved only once. A later continuation on the same thread keeps the
        // thread's own transaction, not one an earlier activity continued.
        if (monitor.getSavedState() == null) {
            monitor.saveState();
        }
        monitor.continueTransaction((DataContext) data);
        return true;
    }

    /**
     * Ends the transaction that an activity continued on the current thread, if any, and gives the thread back its
     * own.
     */
    protected void finishActivity(String methodName) {
        // With no saved state, no activity was continued on this thread, and nothing is finished.
        if (TransactionMonitorService.getInstance().getSavedState() != null) {
            CustomActivityHelper.finishWithDebug(methodName, logger);
        }
    }
}
