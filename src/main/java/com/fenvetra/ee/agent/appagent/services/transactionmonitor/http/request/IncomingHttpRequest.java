package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;

/**
 * The HTTP request that started a transaction, as a snapshot reads it.
 */
public interface IncomingHttpRequest extends InterceptorState {
    /**
     * As an InterceptorState, the request itself is the state that the servlet interceptors create
     * and pass on.
     */
    String getRequestUri();

    String getQueryString();

    String getHttpMethod();

    String getHeader(String name);

    String getParameter(String name);

    String getSessionId();
}
