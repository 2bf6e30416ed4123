/*
 * Holds one pending interceptor callback so that it can run as a PrivilegedAction. set loads the
 * call type, interceptor, environment and delegator, run dispatches on the type, and clear drops
 * the references. set must come before run: run switches on callType, and a null type makes the
 * switch throw NullPointerException.
 */
package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.controller.api.constants.CallType;

import java.security.PrivilegedAction;

/**
 * One interceptor call that {@link MethodInterceptorDelegatorImpl} runs inside a privileged block; reused per thread.
 */
public final class CallContext implements PrivilegedAction<Object> {

    private CallType callType;
    private AMethodInterceptor interceptor;
    private MethodExecutionEnvironment env;
    private MethodInterceptorDelegatorImpl delegator;

    void set(CallType callType, AMethodInterceptor interceptor, MethodExecutionEnvironment env,
             MethodInterceptorDelegatorImpl delegator) {
        this.callType = callType;
        this.interceptor = interceptor;
        this.env = env;
        this.delegator = delegator;
    }

    public Object run() {
        // The SAFE_ kinds go back through the delegator's static helpers, while METHOD_BEGIN and
        // METHOD_END call the interceptor directly; any other call type does nothing.
        switch (callType) {
            case SAFE_ON_METHOD_BEGIN:
                MethodInterceptorDelegatorImpl.runMethodBeginFor(delegator, env, interceptor);
                break;
            case SAFE_ON_METHOD_END:
                MethodInterceptorDelegatorImpl.runMethodEndFor(delegator, env, interceptor);
                break;
            case METHOD_BEGIN:
                interceptor.onMethodBegin(env);
                break;
            case METHOD_END:
                interceptor.onMethodEnd(env);
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Nulling all four fields after a call means a per-thread instance keeps no interceptor,
     * environment or delegator between calls.
     */
    void clear() {
        callType = null;
        interceptor = null;
        env = null;
        delegator = null;
    }
}
