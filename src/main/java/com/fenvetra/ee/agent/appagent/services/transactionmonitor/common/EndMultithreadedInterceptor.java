package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;

/**
 * The end of an activity's transaction that StartMultithreadedInterceptor continued on the thread: the thread gets
 * its own back at the begin of the call or, when the definition says so, at its end.
 */
public class EndMultithreadedInterceptor extends ActivityFastInterceptor {
    public int getInterceptorId() {
        return FastInterceptorClassRegistry$Id.ActivityConsumerEndMultiThreadedTransactionInterceptor.ordinal();
    }

    protected Object onActivityBegin(TransactionDefinitionConfig config, Object invokedObject, String className,
                                     String methodName, Object[] params) {
        // Cacheable: the config is returned and the transaction ends at the end of the call.
        // Otherwise it ends now and null is returned.
        if (config.getCacheable()) {
            return config;
        }
        finishActivity(methodName);
        return null;
    }

    protected void onActivityEnd(TransactionDefinitionConfig config, Object invokedObject, String className,
                                 String methodName, Object[] params, Throwable thrown, Object returnValue) {
        finishActivity(methodName);
    }
}
