/*
 * Enumerates the match types held by StringMatch, whose matches method maps each ordinal to a
 * test.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public enum StringMatchType {
    EQUALS,
    STARTSWITH,
    ENDSWITH,
    CONTAINS,
    REGEX,
    INLIST,
    NOT_EMPTY
}
