/*
 * Forwards every call made on a proxy to the wrapped Instrumentation by reflection, so a managed
 * agent's calls reach the host agent's instance. A failure inside the target is logged at debug
 * level and then rethrown.
 */
package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.Instrumentation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Hands the calls that the managed agents make on their Instrumentation to the host agent's one.
 */
class AgentInvocationHandler implements InvocationHandler {
    private final Instrumentation instrumentation;
    private final Logger logger;

    AgentInvocationHandler(Instrumentation instrumentation, Logger logger) {
        this.instrumentation = instrumentation;
        this.logger = logger;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(instrumentation, args);
        } catch (InvocationTargetException e) {
            logger.debug(method.getName() + " failed on the host agent's instrumentation", e.getCause());
            // The cause is rethrown rather than the InvocationTargetException, so the proxy's
            // caller sees the exception that the Instrumentation method itself threw.
            throw e.getCause();
        }
    }
}
