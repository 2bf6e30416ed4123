package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * Base of the fast interceptors that take the method begin under the name onMethodStart.
 */
public abstract class BaseMethodInterceptor extends CachingClassWriter {

    public abstract Object onMethodStart(Object invokedObject, String className, String methodName, Object[] params,
            int methodId);

    /**
     * Routes the fast delegator's begin to onMethodStart, which every subclass has to provide.
     */
    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
            int methodId) {
        return onMethodStart(invokedObject, className, methodName, params, methodId);
    }
}
