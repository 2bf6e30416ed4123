package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

/**
 * Marks the RMI invocations that the server runs: while one runs, its method and the correlation id of its
 * request are the thread's current RMI call.
 */
public class RmiInvocationInterceptor extends AMethodInterceptor {

    @Override
    public void onMethodBegin(MethodExecutionEnvironment env) {
        // The take clears the thread's pending id, so it belongs only to this invocation and
        // doesn't reach the next request the thread serves.
        RmiCallContext.getInstance().enter(env.getClassName() + "." + env.getMethodName(),
                CorrelationIdHolder.getInstance().takeCorrelationId());
    }

    @Override
    public void onMethodEnd(MethodExecutionEnvironment env) {
        // Clears the call so a reused thread doesn't carry it over.
        RmiCallContext.getInstance().exit();
    }
}
