/*
 * Builds a method delegator from interceptor names and transformation ids.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

public interface IMethodInterceptorDelegatorFactory {
    IMethodInterceptorDelegator createMethodDelegatorInterceptor(String[] interceptorNames, int[] transformationIds);
}
