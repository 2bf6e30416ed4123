/*
 * Returns the text between the first '{' and the next '}', so x{abc}y gives abc. With no '{' the
 * text starts at index 0, and with no '}' the rest of the string is kept.
 */
package com.fenvetra.config;

public class BackendIdParser {
    public static String extractId(String formattedId) {
        final int start = formattedId.indexOf('{') + 1;
        final int end = formattedId.indexOf('}', start);
        return end < 0 ? formattedId.substring(start) : formattedId.substring(start, end);
    }
}
