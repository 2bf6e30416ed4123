/*
 * Maps the level of a java.util.logging LogRecord to a severity. SEVERE and WARNING each map to
 * their own fixed string, and any other level yields null, so the base class builds no record. A
 * static flag switches the mapping off for every instance.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import java.util.logging.Level;
import java.util.logging.LogRecord;

public class JavaUtilLoggingInterceptor extends UnsupportedLogInterceptor {

    private static final String[] severities;
    private static boolean disabled = false;

    @Override
    protected String resolveSeverity(Object inObject, String className, String methodName, Object[] params, int errorPos) {
        if (disabled) return null;
        // params[0] is cast to LogRecord, so an empty array or a first argument of another type
        // throws instead of returning null.
        Level lvl = ((LogRecord) params[0]).getLevel();
        if (lvl.equals(Level.SEVERE)) {
            return severities[1];
        } else if (lvl.equals(Level.WARNING)) {
            return severities[0];
        } else {
            return null;
        }
    }

    /**
     * The flag is static, so one call turns capture off or on for all instances at once.
     */
    public static void setDisabled(boolean inDisabled) {
        disabled = inDisabled;
    }

    // XOR key for the encoded string constants
    private static final int[] KEY = {
            61, 79, 81, 27, 112
    };

    static {
        severities = new String[2];
        String entry0 = decode("".toCharArray());
        severities[0] = entry0;
        String entry1 = decode("".toCharArray());
        severities[1] = entry1;
    }

    /**
     * Same cyclic XOR as the other interceptors, with this class's own key.
     */
    private static String decode(char[] c) {
        for (int i = 0, len = c.length; i < len; i++) {
            c[i] = (char) (c[i] ^ (char) (KEY[i % KEY.length]));
        }
        return (new String(c)).intern();
    }
}
