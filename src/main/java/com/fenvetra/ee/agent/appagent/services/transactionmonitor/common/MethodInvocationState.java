package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

/**
 * The state of an intercepted method invocation.
 */
public interface MethodInvocationState extends InterceptorState {
    /**
     * The invocation the state was taken from.
     */
    MethodExecutionEnvironment getInvocation();
}
