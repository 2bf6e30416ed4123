package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

/**
 * The EJB call that runs on a thread: the bean and method invoked, kept for the exit call that reports it.
 */
public class EjbInvocationState implements InterceptorState {
    private MethodExecutionEnvironment environment;

    public EjbInvocationState initialize(Object invokedObject, String className, String methodName, Object[] args) {
        // Each call replaces the environment, so one state object serves call after call; returns
        // itself for chaining.
        this.environment = new MethodExecutionEnvironment(invokedObject, className, methodName, args);
        return this;
    }

    public MethodExecutionEnvironment getEnvironment() {
        return environment;
    }

    /**
     * @return false: an EJB call is matched against the rules each time it is made
     */
    public boolean isAssociated() {
        return false;
    }
}
