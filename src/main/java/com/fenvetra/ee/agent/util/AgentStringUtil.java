/*
 * String checks: a string is blank when null, empty, or only characters that trim removes.
 */
package com.fenvetra.ee.agent.util;

public final class AgentStringUtil {
    private AgentStringUtil() {
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
