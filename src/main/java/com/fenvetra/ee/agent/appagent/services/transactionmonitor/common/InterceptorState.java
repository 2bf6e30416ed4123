package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * What an interceptor keeps about the request or invocation it intercepts, matched against the match point rules.
 */
public interface InterceptorState {
    /**
     * @return whether the state belongs to a transaction already, so that it need not wait as a pending request
     */
    boolean isAssociated();
}
