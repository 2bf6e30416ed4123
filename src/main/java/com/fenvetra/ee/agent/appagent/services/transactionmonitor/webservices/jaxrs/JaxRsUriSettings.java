package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

/**
 * How a JAX-RS transaction name takes the request's URI: the segment numbers, comma separated, that
 * HttpUriUtils.formatUri keeps. No setting of the agent names it, so it keeps its default: the whole path.
 */
public class JaxRsUriSettings {
    /**
     * Constant, so getUriFormat returns the same format on every call.
     */
    private static final String DEFAULT_URI_FORMAT = "";

    public static String getUriFormat() {
        return DEFAULT_URI_FORMAT;
    }
}
