package com.fenvetra.ee.util.string;

/**
 * Prefix and suffix tests that may ignore case; a null text or pattern matches nothing.
 */
public final class StringMatchUtil {

    private StringMatchUtil() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        // regionMatches is false when the prefix is longer than the text, so no length check is
        // needed here.
        return text != null && prefix != null && text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        // An empty suffix matches any non-null text.
        return text != null && suffix != null && text.length() >= suffix.length()
                && text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
