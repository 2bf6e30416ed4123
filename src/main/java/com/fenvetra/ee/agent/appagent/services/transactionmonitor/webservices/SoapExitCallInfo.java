package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;

/**
 * The handler of the outgoing SOAP calls of the ESB: their backends are resolved as every exit call's are.
 */
public class SoapExitCallInfo implements ExitCallHandler {

    /**
     * Every argument goes unchanged to the shared handler; nothing SOAP-specific is added, so
     * changes to that handler apply here too.
     */
    public void process(Object invokedObject, String className, String methodName, Object[] params, Throwable thrown,
                        Object returnValue, TransactionContext context, ExitCallInfo2 exitCallInfo) {
        AbstractExitCallHandler.getInstance().process(invokedObject, className, methodName, params, thrown, returnValue,
                context, exitCallInfo);
    }
}
