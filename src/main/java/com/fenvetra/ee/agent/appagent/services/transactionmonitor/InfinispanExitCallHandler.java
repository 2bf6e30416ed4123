package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;

/**
 * Names the backend of an Infinispan cache call after the cache that was called.
 */
final class InfinispanExitCallHandler implements ExitCallHandler {

    public void process(Object invokedObject, String className, String methodName, Object[] params, Throwable thrown,
                        Object returnValue, TransactionContext context, ExitCallInfo2 exitCallInfo) {
        if (exitCallInfo != null && invokedObject != null) {
            exitCallInfo.setExitPointName(invokedObject.getClass().getName());
        }
    }
}
