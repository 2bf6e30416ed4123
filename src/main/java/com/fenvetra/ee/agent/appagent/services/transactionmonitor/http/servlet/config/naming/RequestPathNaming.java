/*
 * Names a request after its request path, returned unchanged from getRequestPath() on the state
 * cast to HttpRequest; the strategy parameters are not read, so they may be null or empty.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;

import java.util.Map;

public class RequestPathNaming extends NamingStrategy {

    @Override
    public String resolveName(InterceptorState state, Map<String, String> strategyParams) {
        final HttpRequest request = (HttpRequest) state;
        return request.getRequestPath();
    }
}
