package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;

/**
 * Reads the correlation of a consumed activity within the call that ActivityDemarcatorInterceptor demarcates: at
 * the end of the call the thread continues the transaction that produced the payload (the call's return value
 * among the places the data gatherer may take it from).
 */
public class CorrelationDemarcatorInterceptor extends ActivityFastInterceptor {
    public int getInterceptorId() {
        return FastInterceptorClassRegistry$Id.ActivityConsumerReadInitInterceptor.ordinal();
    }

    protected void onActivityEnd(TransactionDefinitionConfig config, Object invokedObject, String className,
                                 String methodName, Object[] params, Throwable thrown, Object returnValue) {
        // Continues the producer's transaction only once the call has ended, since the payload may
        // be the return value, which exists only then.
        continueActivity(config, invokedObject, className, methodName, params, thrown, returnValue);
    }
}
