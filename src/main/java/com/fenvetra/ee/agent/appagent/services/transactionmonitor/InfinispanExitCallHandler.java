package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;

/**
 * Names the backend of an Infinispan cache call after the cache that was called.
 */
final class InfinispanExitCallHandler implements ExitCallHandler {

    public void process(Object invokedObject, String className, String methodName, Object[] params, Throwable thrown,
                        Object returnValue, TransactionContext context, ExitCallInfo2 exitCallInfo) {
        // Without exit call info or a called object there is nothing to name, and the call is left
        // as it was.
        if (exitCallInfo != null && invokedObject != null) {
            // Fallback name, kept when getName is missing, throws, or returns null.
            String exitPointName = invokedObject.getClass().getName();
            try {
                // Found by reflection, so any class with a public no-argument getName works.
                Object cacheName = invokedObject.getClass().getMethod("getName").invoke(invokedObject);
                if (cacheName != null) {
                    exitPointName = cacheName.toString();
                }
            } catch (Exception e) {
                // keep the class name when the cache name is not available
            }
            exitCallInfo.setExitPointName(exitPointName);
        }
    }
}
