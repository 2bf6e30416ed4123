package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;

/**
 * The binding of an EUM injection rule: its interceptor is handed the index under which InterceptorRule registered
 * the rule (InterceptorRule.getByIndex) as its configuration.
 */
public class BoundInterceptorRule extends InterceptorBinding {
    public BoundInterceptorRule(InterceptorRule source, Class<?> interceptor, int ruleIndex,
                                Class<? extends InterceptorContext> contextType) {
        super(source, interceptor);
        setInterceptorConfig(Integer.valueOf(ruleIndex));
    }
}
