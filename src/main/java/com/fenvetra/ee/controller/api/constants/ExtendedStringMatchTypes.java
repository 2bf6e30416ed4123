package com.fenvetra.ee.controller.api.constants;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;

/**
 * The match types of the extended string match: the string match types, and others that map onto them.
 */
public class ExtendedStringMatchTypes {

    /**
     * Whether the extended match type is one of the string match types.
     */
    public static boolean isStringMatchType(String extendedMatchType) {
        // Compares against the exact constant names, case-sensitively; null never matches.
        for (StringMatchType type : StringMatchType.values()) {
            if (type.name().equals(extendedMatchType)) {
                return true;
            }
        }
        return false;
    }
}
