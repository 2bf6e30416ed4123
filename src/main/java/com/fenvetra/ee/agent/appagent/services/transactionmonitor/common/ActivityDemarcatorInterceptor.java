package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;

/**
 * Demarcates the processing of a consumed activity: the transaction that CorrelationDemarcatorInterceptor continues
 * on the thread within the call ends with it, and the thread gets its own back.
 */
public class ActivityDemarcatorInterceptor extends ActivityFastInterceptor {
    public int getInterceptorId() {
        // It reports the marker interceptor's id, not the producer's.
        return FastInterceptorClassRegistry$Id.ActivityMarkerInterceptor.ordinal();
    }

    protected void onActivityEnd(TransactionDefinitionConfig config, Object invokedObject, String className,
                                 String methodName, Object[] params, Throwable thrown, Object returnValue) {
        // The thrown exception and the return value are ignored: the activity ends whether the
        // call threw or not.
        finishActivity(methodName);
    }
}
