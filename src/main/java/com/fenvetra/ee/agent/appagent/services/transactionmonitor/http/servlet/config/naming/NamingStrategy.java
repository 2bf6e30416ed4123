package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.WcfNamingScheme;

import java.util.Map;

/**
 * A naming scheme of HTTP requests: names the transaction of a request from its URI, host, parameters or
 * posted values.
 */
public abstract class NamingStrategy implements WcfNamingScheme {
    public static int flowGuard;

    public abstract String resolveName(InterceptorState state, Map<String, String> strategyParams);

    @Override
    public String deriveName(InterceptorState state, Map<String, String> schemeProperties) {
        // Subclasses implement resolveName only; the scheme properties arrive as its
        // strategyParams, unchanged.
        return resolveName(state, schemeProperties);
    }
}
