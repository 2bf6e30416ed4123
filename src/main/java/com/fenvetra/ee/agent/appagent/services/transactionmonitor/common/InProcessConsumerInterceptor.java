package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;

/**
 * The consumer of an in-process activity: for the call that takes the activity's payload it continues the
 * transaction that produced it, and gives the thread back its own at the end of the call.
 */
public class InProcessConsumerInterceptor extends ActivityFastInterceptor {
    public int getInterceptorId() {
        // The id is the enum constant's ordinal, so reordering that enum's constants changes it.
        return FastInterceptorClassRegistry$Id.ActivityConsumerInProcessTransactionContinuationInterceptor.ordinal();
    }

    protected Object onActivityBegin(TransactionDefinitionConfig config, Object invokedObject, String className,
                                     String methodName, Object[] params) {
        // Returns config when the activity was continued, else null.
        return continueActivity(config, invokedObject, className, methodName, params, null, null) ? config : null;
    }

    protected void onActivityEnd(TransactionDefinitionConfig config, Object invokedObject, String className,
                                 String methodName, Object[] params, Throwable thrown, Object returnValue) {
        // This runs at the end of every call whatever the outcome. The thrown error and return
        // value are not used.
        finishActivity(methodName);
    }
}
