package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import java.nio.charset.Charset;

/**
 * Reads the correlation header that a custom receiver's parameter carries: the text itself, its bytes, or the
 * object's text.
 */
public final class CustomValueExtractor {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private CustomValueExtractor() {
    }

    public static String extractValue(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof byte[]) {
            // Bytes are always decoded as UTF-8, whatever the platform charset.
            return new String((byte[]) value, UTF_8);
        }
        if (value instanceof char[]) {
            return new String((char[]) value);
        }
        // Any other object gives its toString; null stays null.
        return value == null ? null : value.toString();
    }
}
