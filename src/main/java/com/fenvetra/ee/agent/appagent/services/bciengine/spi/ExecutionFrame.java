package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;

/**
 * A binding of an interceptor class to a rule that also keys on the data the interceptor is handed (its module):
 * the rule, the interceptor class and the data stand in fields for the subclass's key.
 */
public class ExecutionFrame extends InterceptorBinding {
    protected final InterceptorRule matchRule;
    protected final Class<? extends AMethodInterceptor> interceptorClass;
    protected AgentModule interceptorData;

    public ExecutionFrame(InterceptorRule matchRule, Class<? extends AMethodInterceptor> interceptorClass) {
        // The rule and the class are also kept in fields here for the subclass's key.
        super(matchRule, interceptorClass);
        this.matchRule = matchRule;
        this.interceptorClass = interceptorClass;
    }

    public void setInterceptorData(AgentModule interceptorData) {
        this.interceptorData = interceptorData;
        // The data also goes to setCustomMatchPoint, so it becomes part of what the binding keys
        // on.
        setCustomMatchPoint(interceptorData);
    }
}
