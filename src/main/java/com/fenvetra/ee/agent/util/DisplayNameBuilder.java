package com.fenvetra.ee.agent.util;

import java.util.Map;

/**
 * The display name of an exit call: its identifying property values, in the order the map gives them,
 * joined by dashes.
 */
public final class DisplayNameBuilder {
    private DisplayNameBuilder() {
    }

    public static String build(Map<String, String> properties, Object exitCall) {
        StringBuilder name = new StringBuilder();
        for (String value : properties.values()) {
            // Null and empty values are skipped, so no double dash appears. {a:"db1", b:null,
            // c:"orders"} gives "db1-orders".
            if (value != null && value.length() > 0) {
                if (name.length() > 0) {
                    name.append('-');
                }
                name.append(value);
            }
        }
        // With no usable value, the name is the exit call's string, or "null" when it is null.
        return name.length() > 0 ? name.toString() : String.valueOf(exitCall);
    }
}
