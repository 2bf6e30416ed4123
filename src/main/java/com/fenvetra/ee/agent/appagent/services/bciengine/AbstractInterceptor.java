package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

import java.util.LinkedList;

/**
 * Base of the interceptors that both delegators can call: the fast delegator calls the begin and end methods with
 * the call's parts, the method delegator with its execution environment, which is taken apart here.
 */
public abstract class AbstractInterceptor extends AMethodInterceptor implements IFastMethodInterceptor {
    /**
     * One stack of begin states per thread, so nested and recursive calls on that thread each pair
     * their end with their own begin.
     */
    private final ThreadLocal<LinkedList<Object>> beginStates = new ThreadLocal<LinkedList<Object>>();

    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }

    /**
     * The fast delegator's begin: the begin hook of the interceptor, startTransaction (or invoke).
     *
     * @return the state that onMethodEnd gets
     */
    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
            int methodId) {
        return startTransaction(invokedObject, className, methodName, params, methodId);
    }

    public Object startTransaction(Object invokedObject, String className, String methodName, Object[] params,
            int methodId) {
        return invoke(invokedObject, className, methodName, params, methodId);
    }

    /**
     * By default there is no state, so the matching end gets null.
     */
    public Object invoke(Object invokedObject, String className, String methodName, Object[] params, int methodId) {
        return null;
    }

    /**
     * The fast delegator's end: the end hook of the interceptor, endTransaction, with the state of the begin.
     */
    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
            Throwable thrown, Object returnValue, int methodId) {
        endTransaction(state, invokedObject, className, methodName, params, thrown, returnValue, methodId);
    }

    public void endTransaction(Object state, Object invokedObject, String className, String methodName,
            Object[] params, Throwable thrown, Object returnValue, int methodId) {
    }

    public void onMethodBegin(MethodExecutionEnvironment env) {
        Object state = onMethodBegin(env.getInvokedObject(), env.getClassName(), env.getMethodName(),
                shouldPassParamsToOnMethodBegin() ? env.getParamValues() : null, getTransformationId());
        LinkedList<Object> states = beginStates.get();
        if (states == null) {
            states = new LinkedList<Object>();
            beginStates.set(states);
        }
        // Pushed even when the state is null, so each end pops the state of its own begin and not
        // an outer one.
        states.push(state);
    }

    public void onMethodEnd(MethodExecutionEnvironment env) {
        LinkedList<Object> states = beginStates.get();
        // Popped before the shouldCallOnMethodEnd check, so the stack stays balanced even when the
        // end hook is skipped. An end with no begin on this thread gets a null state.
        Object state = states == null || states.isEmpty() ? null : states.pop();
        if (shouldCallOnMethodEnd()) {
            onMethodEnd(state, env.getInvokedObject(), env.getClassName(), env.getMethodName(), env.getParamValues(),
                    env.getThrownException(), shouldPassReturnValueToOnMethodEnd() ? env.getReturnValue() : null,
                    getTransformationId());
        }
    }
}
