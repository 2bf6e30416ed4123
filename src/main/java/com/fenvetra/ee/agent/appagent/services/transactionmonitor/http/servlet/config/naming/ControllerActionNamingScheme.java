package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.util.string.StringUtil;

import java.util.Map;

/**
 * Names a request by its controller and action: the first two segments of its URI.
 */
public class ControllerActionNamingScheme extends NamingStrategy {

    @Override
    public String resolveName(InterceptorState state, Map<String, String> strategyParams) {
        // The state must be an HttpRequest; anything else throws ClassCastException.
        final String uri = ((HttpRequest) state).getUri();
        // A null or empty URI names nothing.
        return StringUtil.isEmpty(uri) ? null : StringUtil.firstSegments(uri, 2);
    }
}
