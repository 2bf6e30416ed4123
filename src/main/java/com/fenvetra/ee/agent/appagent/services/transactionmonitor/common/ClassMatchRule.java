package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;

/**
 * Tells whether the request or invocation that an interceptor holds matches a match point rule.
 */
public interface ClassMatchRule {
    /**
     * Returns true when the interceptor's state satisfies the rule under the given name;
     * entryPoint is passed through from the caller.
     */
    boolean matches(InterceptorState state, IMatchPointRule rule, String name, boolean entryPoint);
}
