package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

/**
 * What a servlet naming rule adds to the name of a request's transaction.
 */
public enum URISuffixScheme {
    /**
     * UriSuffixSchemeParser matches these names ignoring case, so renaming one changes which
     * settings are accepted.
     */
    NO_SUFFIX,
    PARAM_VALUE,
    HTTP_TRACE_AUTO_ASSIGNED_ID,
    HTTP_PARAM_VALUE,
    HTTP_HEADER_VALUE,
    HTTP_METHOD,
    HTTP_OBJVALUE_COOKIE,
    REQ_COOKIES_TO_CSV,
    REQ_QS_PARAM_NAMES,
    REQ_HEADER_NAMES,
    FIRST_N_SEGMENTS,
    LAST_N_SEGMENTS,
    SEGMENT_NUMBERS,
    REQUEST_TOKEN_REPLACE
}
