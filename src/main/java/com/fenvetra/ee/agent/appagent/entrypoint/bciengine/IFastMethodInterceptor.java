package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

/**
 * An interceptor that the fast delegator calls directly, by its id, on method begin and end.
 */
public interface IFastMethodInterceptor {
    int getInterceptorId();

    Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params, int methodId);

    /**
     * state is meant to carry what onMethodBegin returned for the same call.
     */
    void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
            Throwable thrown, Object returnValue, int methodId);
}
