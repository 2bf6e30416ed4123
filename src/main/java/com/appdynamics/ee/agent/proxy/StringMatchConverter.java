/*
 * Converts controller StringMatch definitions into protobuf StringMatchCondition messages.
 * toCondition copies the mapped match type, adds the extended pattern as the single match string,
 * and maps the inverse flag to isNot. toConditionType maps StringMatchType values through
 * StringMatchTypeMap to seven condition types and throws IllegalArgumentException for any other
 * value. The exception text prefix is computed once, in the static initializer.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.Common;
import appdynamics.pb.Common$StringMatchCondition;
import appdynamics.pb.Common$StringMatchCondition$Type;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;

public class StringMatchConverter
{
    /**
     * Text placed in front of the unmapped type in the IllegalArgumentException message.
     */
    private static final String errorMessagePrefix;
    
    static {
        // XOR-decodes the obfuscated string constant
        final char[] charArray = "".toCharArray();
        // The key cycles every five chars by index, and the array is changed in place before the
        // String is made.
        final int length = charArray.length;
        int i = 0;
        while (i < length) {
            final char[] array = charArray;
            final int n = i;
            final char c = array[n];
            char c2 = '\0';
            switch (i % 5) {
                case 0: {
                    c2 = 'K';
                    break;
                }
                case 1: {
                    c2 = '*';
                    break;
                }
                case 2: {
                    c2 = 'h';
                    break;
                }
                case 3: {
                    c2 = 'k';
                    break;
                }
                default: {
                    c2 = '7';
                    break;
                }
            }
            array[n] = (char)(c ^ c2);
            ++i;
        }
        errorMessagePrefix = new String(charArray).intern();
    }
    
    public static Common$StringMatchCondition toCondition(final StringMatch rawCondition) {
        // An unmapped match type throws before any builder field is set, and build() returns an
        // immutable message holding exactly one match string.
        return Common$StringMatchCondition.newBuilder().setType(toConditionType(rawCondition.getMatchType())).addMatchStrings(rawCondition.getExtendedMatchPattern()).setIsNot(rawCondition.isInverse()).build();
    }
    
    public static Common$StringMatchCondition$Type toConditionType(final StringMatchType type) {
        // StringMatchTypeMap turns the enum ordinal into a case number from 1 to 7; any other
        // value reaches the default branch.
        switch (StringMatchTypeMap.ordinals[type.ordinal()]) {
            case 1: {
                return Common$StringMatchCondition$Type.CONTAINS;
            }
            case 2: {
                return Common$StringMatchCondition$Type.ENDS_WITH;
            }
            case 3: {
                return Common$StringMatchCondition$Type.EQUALS;
            }
            case 4: {
                return Common$StringMatchCondition$Type.IS_IN_LIST;
            }
            case 5: {
                return Common$StringMatchCondition$Type.IS_NOT_EMPTY;
            }
            case 6: {
                return Common$StringMatchCondition$Type.STARTS_WITH;
            }
            case 7: {
                return Common$StringMatchCondition$Type.MATCHES_REGEX;
            }
            default: {
                // The message is the decoded prefix followed by the type's string form, for
                // example prefix + "SOME_TYPE".
                throw new IllegalArgumentException(StringMatchConverter.errorMessagePrefix + type);
            }
        }
    }
}
