/*
 * Static helpers for comparing, parsing, trimming and joining text, and for changing
 * StringBuilders in place. The parsers trim first and return the caller's default on null or
 * malformed text; the builder helpers modify the builder they are given rather than returning a
 * new one.
 */
package com.fenvetra.ee.util.string;

/**
 * The null-safe text helpers behind StringUtil.
 */
final class StringSupport {

    private StringSupport() {
    }

    /**
     * Two nulls are equal, and a null never equals a non-null text.
     */
    static boolean equalsNullSafe(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    static StringBuilder reverse(StringBuilder b) {
        return b.reverse();
    }

    /**
     * "true" or "false" in any case; anything else, null included, gives the default.
     */
    static boolean toBoolean(String value, boolean defaultIfNot) {
        if (value != null) {
            // Trimming first makes " TRUE " count as true.
            String v = value.trim();
            if (v.equalsIgnoreCase("true")) {
                return true;
            }
            if (v.equalsIgnoreCase("false")) {
                return false;
            }
        }
        return defaultIfNot;
    }

    /**
     * Trims before parsing, so " 42 " gives 42, while "4.2", "" and anything past the int range
     * give the default.
     */
    static int toIntOrDefault(String value, int defaultIfNot) {
        if (value != null) {
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return defaultIfNot;
            }
        }
        return defaultIfNot;
    }

    static long toLongOrDefault(String value, long defaultIfNot) {
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                return defaultIfNot;
            }
        }
        return defaultIfNot;
    }

    /**
     * A howMany larger than the builder's length throws StringIndexOutOfBoundsException.
     */
    static String substringOf(StringBuilder b, int howMany) {
        return b.substring(0, howMany);
    }

    static int indexOf(StringBuilder b, String text) {
        return b.indexOf(text);
    }

    static int lengthOf(StringBuilder b) {
        return b.length();
    }

    static void setLength(StringBuilder b, int length) {
        b.setLength(length);
    }

    /**
     * Drops the white space at both ends of the builder, in place.
     */
    static void trimBuilder(StringBuilder b) {
        // The end is trimmed first so the start scan stops there; "  ab " ends at 4 and starts at
        // 2, leaving "ab", and an all-blank builder ends up empty.
        int end = b.length();
        while (end > 0 && Character.isWhitespace(b.charAt(end - 1))) {
            end--;
        }
        b.setLength(end);
        int start = 0;
        while (start < end && Character.isWhitespace(b.charAt(start))) {
            start++;
        }
        b.delete(0, start);
    }

    /**
     * Commas with no spaces; an empty array gives "", and a null item is written as "null".
     */
    static String join(String[] items) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                b.append(',');
            }
            b.append(items[i]);
        }
        return b.toString();
    }

    static void reset(StringBuilder b) {
        b.setLength(0);
    }

    /**
     * Only a run of digits passes, so "-1" and "1.5" fail; Character.isDigit also accepts digits
     * of other scripts.
     */
    static boolean isNumeric(String s) {
        if (s == null || s.length() == 0) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The name without white space at its ends.
     */
    static String parentName(String name) {
        return name.trim();
    }
}
