package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

/**
 * The case of each POJO match type in the switch that picks a match rule for it: 1 and up, in the types' order.
 */
final class MatchTypeSwitchMap {
    static final int[] ordinals = new int[POJOMatchType.values().length];

    static {
        for (POJOMatchType type : POJOMatchType.values()) {
            // Case numbers start at 1: ordinal 0 maps to case 1, ordinal 2 to case 3.
            ordinals[type.ordinal()] = type.ordinal() + 1;
        }
    }

    private MatchTypeSwitchMap() {
    }
}
