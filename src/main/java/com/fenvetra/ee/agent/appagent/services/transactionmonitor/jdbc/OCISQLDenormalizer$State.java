package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * Where the OCI SQL denormalizer stands in the statement text.
 */
public enum OCISQLDenormalizer$State {
    START,
    IN_SINGLE_QUOTES,
    /**
     * Entered on a quote inside a quoted literal, before it is known whether the literal ends.
     */
    SINGLE_QUOTE_IN_SINGLE_QUOTES,
    IN_PARAMETER_NAME,
    IN_QUOTED_PARAMETER_NAME
}
