/*
 * Delegator tied to a transformation id, called with one MethodExecutionEnvironment at method
 * begin, at normal end and at exceptional end.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

public interface IMethodInterceptorDelegator extends IBaseMethodInterceptorDelegator {
    int getTransformationId();

    void safeOnMethodBegin(MethodExecutionEnvironment env);

    void safeOnMethodEndNormal(MethodExecutionEnvironment env);

    void safeOnMethodEndException(MethodExecutionEnvironment env);
}
