package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;

/**
 * What a web service interceptor keeps about the call it intercepts: the URL that the snapshot's request shows, and
 * the end of the exit call that the call made.
 */
public interface WebServiceContext extends InterceptorState {
    String getUrl();

    /**
     * Implementations end the exit call that the intercepted call made; it returns nothing.
     */
    void endExitCall();
}
