/*
 * Table from string match type ordinals to case numbers 1 through 7, so the converter's switch
 * uses fixed numbers rather than enum positions.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;

/**
 * The case number of each string match type in StringMatchConverter.toConditionType.
 */
class StringMatchTypeMap {
    /**
     * Constants not assigned below keep the value 0, which no case uses.
     */
    static final int[] ordinals = new int[StringMatchType.values().length];

    static {
        ordinals[StringMatchType.CONTAINS.ordinal()] = 1;
        ordinals[StringMatchType.ENDSWITH.ordinal()] = 2;
        ordinals[StringMatchType.EQUALS.ordinal()] = 3;
        ordinals[StringMatchType.INLIST.ordinal()] = 4;
        ordinals[StringMatchType.NOT_EMPTY.ordinal()] = 5;
        ordinals[StringMatchType.STARTSWITH.ordinal()] = 6;
        ordinals[StringMatchType.REGEX.ordinal()] = 7;
    }
}
