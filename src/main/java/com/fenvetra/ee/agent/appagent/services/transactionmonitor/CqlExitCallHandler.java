package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;

/**
 * Names the backend of a CQL exit call after the identity of the statement that the call ran.
 */
final class CqlExitCallHandler implements ExitCallHandler {

    /**
     * Only exit call info that is a PairSource with a non-empty identity renames the exit point.
     * Otherwise the name stays as it was.
     */
    public void process(Object invokedObject, String className, String methodName, Object[] params, Throwable thrown,
                        Object returnValue, TransactionContext context, ExitCallInfo2 exitCallInfo) {
        if (exitCallInfo instanceof PairSource) {
            final String identity = ((PairSource) exitCallInfo).getIdentity();
            if (identity != null && identity.length() > 0) {
                exitCallInfo.setExitPointName(identity);
            }
        }
    }
}
