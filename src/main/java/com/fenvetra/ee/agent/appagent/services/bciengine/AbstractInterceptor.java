package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

/**
 * Base of the interceptors that both delegators can call: the fast delegator calls the begin and end methods with
 * the call's parts, the method delegator with its execution environment, which is taken apart here.
 */
public abstract class AbstractInterceptor extends AMethodInterceptor implements IFastMethodInterceptor {
    private final ThreadLocal<Object> beginState = new ThreadLocal<Object>();

    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }

    public void onMethodBegin(MethodExecutionEnvironment env) {
        Object state = onMethodBegin(env.getInvokedObject(), env.getClassName(), env.getMethodName(),
                shouldPassParamsToOnMethodBegin() ? env.getParamValues() : null, getTransformationId());
        beginState.set(state);
    }

    public void onMethodEnd(MethodExecutionEnvironment env) {
        Object state = beginState.get();
        beginState.remove();
        if (shouldCallOnMethodEnd()) {
            onMethodEnd(state, env.getInvokedObject(), env.getClassName(), env.getMethodName(), env.getParamValues(),
                    env.getThrownException(), shouldPassReturnValueToOnMethodEnd() ? env.getReturnValue() : null,
                    getTransformationId());
        }
    }
}
