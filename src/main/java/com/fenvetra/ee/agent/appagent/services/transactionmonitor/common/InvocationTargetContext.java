package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * An invocation that knows the bean class and method it is dispatched to, when that differs from the intercepted one.
 */
public interface InvocationTargetContext {
    Class getTargetClass();

    /**
     * The name of the method the invocation is dispatched to, which may differ from the
     * intercepted one.
     */
    String getTargetMethodName();
}
