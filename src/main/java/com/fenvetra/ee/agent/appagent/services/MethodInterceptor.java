package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

/**
 * Receives the calls of the instrumented methods that a rule records.
 */
public interface MethodInterceptor {

    /**
     * Paired with onEnd; in ActiveCollector both act only on the calling thread.
     */
    void onStart();

    void onEnd();

    /**
     * A call of the method {@code methodName} of {@code className}.
     */
    void onEvent(boolean nested, String className, String methodName, int id, Class clazz);

    /**
     * A call with its execution environment (the instance, the arguments and the return value).
     */
    void onInvocation(boolean nested, MethodExecutionEnvironment environment);
}
