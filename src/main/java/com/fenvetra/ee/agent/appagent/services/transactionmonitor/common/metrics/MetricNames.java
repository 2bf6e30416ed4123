/*
 * Builds, when the class loads, a display name for each BTPerformanceCounterType from its constant
 * name; nameOf only reads that fixed table.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import java.util.EnumMap;
import java.util.Map;

/**
 * The names that the counters are reported under: the words of the counter type, capitalized.
 */
public final class MetricNames {
    private static final Map<BTPerformanceCounterType, String> names =
            new EnumMap<BTPerformanceCounterType, String>(BTPerformanceCounterType.class);

    static {
        for (BTPerformanceCounterType type : BTPerformanceCounterType.values()) {
            final StringBuilder name = new StringBuilder();
            for (String word : type.name().split("_")) {
                if (name.length() > 0) {
                    name.append(' ');
                }
                // Keeps each word's first letter as the constant spells it and lowercases the
                // rest, so a constant CALL_COUNT would become "Call Count".
                name.append(word.charAt(0)).append(word.substring(1).toLowerCase());
            }
            names.put(type, name.toString());
        }
    }

    private MetricNames() {
    }

    public static String nameOf(BTPerformanceCounterType type) {
        return names.get(type);
    }
}
