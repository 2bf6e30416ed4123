package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.util.MatchPointTarget;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;

/**
 * Names the business transaction that a matched rule starts for the request or invocation an interceptor holds.
 */
public interface MethodMatchRule {
    /**
     * The name is built from the state, the matched rule, the method name and the match target.
     */
    String buildName(InterceptorState state, IMatchPointRule rule, String methodName, MatchPointTarget target);
}
