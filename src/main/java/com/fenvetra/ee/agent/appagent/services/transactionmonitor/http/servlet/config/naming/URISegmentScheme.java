package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

/**
 * Which part of a request's URI names its transaction.
 */
public enum URISegmentScheme {
    /**
     * FULL names by the whole URI; the other constants pick segments of it.
     */
    FULL,
    FIRST_N_SEGMENTS,
    LAST_N_SEGMENTS,
    SEGMENT_NUMBERS
}
