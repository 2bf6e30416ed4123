/*
 * Begin and end calls keyed by a fast interceptor id and a tracer id. The begin call returns an
 * object that goes back to the matching end call as dispatcherState. The NoReentrantCheck pair
 * takes the same arguments.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

public interface IFastMethodInterceptorDelegator extends IBaseMethodInterceptorDelegator {
    Object safeOnMethodBegin(int fmid, int tracerId, Object calledObj, String className, String methodName, Object[] params);

    void safeOnMethodEnd(int fmid, int tracerId, Object calledObj, String className, String methodName, Object[] params,
            Object retVal, Throwable t, Object dispatcherState);

    Object safeOnMethodBeginNoReentrantCheck(int fmid, int tracerId, Object calledObj, String className, String methodName,
            Object[] params);

    void safeOnMethodEndNoReentrantCheck(int fmid, int tracerId, Object calledObj, String className, String methodName,
            Object[] params, Object retVal, Throwable t, Object dispatcherState);
}
