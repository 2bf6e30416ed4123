package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;

import java.util.Map;

/**
 * A scheme that names a transaction from the request or invocation that started it.
 */
public interface WcfNamingScheme {
    /**
     * @return the name, or null when the scheme cannot name the request
     */
    String deriveName(InterceptorState state, Map<String, String> schemeProperties);
}
