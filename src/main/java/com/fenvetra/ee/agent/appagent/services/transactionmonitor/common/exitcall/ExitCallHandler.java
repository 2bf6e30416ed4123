package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;

/**
 * Names the backend of an exit call when the call ends and hands it to the backend caches.
 */
public interface ExitCallHandler {
    void process(Object invokedObject, String className, String methodName, Object[] params, Throwable thrown,
                 Object returnValue, TransactionContext context, ExitCallInfo2 exitCallInfo);
}
