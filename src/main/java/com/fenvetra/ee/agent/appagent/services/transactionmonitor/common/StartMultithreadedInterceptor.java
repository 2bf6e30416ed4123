package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;

/**
 * The start of an activity's transaction that runs on beyond the call: the call continues the transaction that
 * produced the activity's payload, at its begin or, when the definition says so, at its end. The thread gives it up
 * at the end of the method that EndMultithreadedInterceptor intercepts.
 */
public class StartMultithreadedInterceptor extends ActivityFastInterceptor {
    public int getInterceptorId() {
        return FastInterceptorClassRegistry$Id.ActivityConsumerStartMultiThreadedTransactionInterceptor.ordinal();
    }

    protected Object onActivityBegin(TransactionDefinitionConfig config, Object invokedObject, String className,
                                     String methodName, Object[] params) {
        // A cacheable definition continues nothing at begin. The config is returned, and the
        // transaction is continued in onActivityEnd.
        if (config.getCacheable()) {
            return config;
        }
        // At begin there is no thrown or returned value yet, hence the nulls.
        continueActivity(config, invokedObject, className, methodName, params, null, null);
        return null;
    }

    protected void onActivityEnd(TransactionDefinitionConfig config, Object invokedObject, String className,
                                 String methodName, Object[] params, Throwable thrown, Object returnValue) {
        continueActivity(config, invokedObject, className, methodName, params, thrown, returnValue);
    }
}
