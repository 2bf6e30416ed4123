package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;

/**
 * The binding of an EUM injection rule: its interceptor is handed the index under which InterceptorRule registered
 * the rule (InterceptorRule.getByIndex) as its configuration. A rule built with a context type is bound to that
 * interceptor class (a RuleInterceptor), else to the given one.
 */
public class BoundInterceptorRule extends InterceptorBinding {
    public BoundInterceptorRule(InterceptorRule source, Class<?> interceptor, int ruleIndex,
                                Class<? extends InterceptorContext> contextType) {
        // A given context type replaces the interceptor class; interceptor is then not used.
        super(source, contextType != null ? contextType : interceptor);
        // The rule index is boxed as the interceptor's configuration, the key it finds its rule
        // by.
        setInterceptorConfig(Integer.valueOf(ruleIndex));
    }
}
