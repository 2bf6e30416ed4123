package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

/**
 * Base of the interceptors that the method delegator calls with the execution environment of the method: on entry
 * and on exit. A subclass takes the calls under the names of its kind (onMethodEntry and onMethodExit, or onEnter and
 * onExit); what it does not take is not acted on.
 */
public abstract class AbstractBciService extends AMethodInterceptor {

    /**
     * Each hook falls through to the next name (onMethodBegin, then onMethodEntry, then onEnter),
     * so a subclass that overrides any one of them gets the call.
     */
    public void onMethodBegin(MethodExecutionEnvironment environment) {
        onMethodEntry(environment);
    }

    public void onMethodEnd(MethodExecutionEnvironment environment) {
        onMethodExit(environment);
    }

    public void onMethodEntry(MethodExecutionEnvironment environment) {
        onEnter(environment);
    }

    public void onMethodExit(MethodExecutionEnvironment environment) {
        onExit(environment);
    }

    /**
     * Empty, so a subclass that overrides none of the names ignores the call.
     */
    public void onEnter(MethodExecutionEnvironment environment) {
    }

    public void onExit(MethodExecutionEnvironment environment) {
    }
}
