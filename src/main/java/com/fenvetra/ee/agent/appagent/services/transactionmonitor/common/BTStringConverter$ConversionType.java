package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The attributes of a business transaction that a correlation header carries.
 */
public enum BTStringConverter$ConversionType {
    /**
     * The first four identify the transaction; the last two carry its match criteria.
     */
    ID,
    NAME,
    COMPONENT,
    TYPE,
    MATCH_CRITERIA_TYPE,
    MATCH_CRITERIA_VALUE
}
