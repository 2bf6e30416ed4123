package com.fenvetra.ee.util.string;

public final class StringParsing {

    private StringParsing() {
    }

    /**
     * The argument index that the text starts with, as in "2" or "2.name"; -1 when it starts
     * with no digit.
     */
    public static int matchIndex(String text) {
        if (text == null) {
            return -1;
        }
        int i = 0;
        while (i < text.length() && Character.isDigit(text.charAt(i))) {
            i++;
        }
        // Only the leading digits are handed on, so "12abc" is read as "12". -1 is the fallback
        // when they do not parse.
        return i == 0 ? -1 : StringUtil.toIntOrDefault(text.substring(0, i), -1);
    }
}
