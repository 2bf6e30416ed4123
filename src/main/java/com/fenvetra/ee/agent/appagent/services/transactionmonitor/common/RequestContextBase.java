package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * An incoming request that an entry point interceptor matches against the match point rules (a message, a REST
 * request); it is reset to be used for the next one.
 */
public abstract class RequestContextBase implements InterceptorState {
    /**
     * Clears the request's data so the same object can serve the next request.
     */
    public abstract void reset();

    /**
     * @return false: each request is matched against the rules as it comes
     */
    public boolean isAssociated() {
        return false;
    }
}
