/*
 * Wraps a backend id in curly braces; for example, abc becomes {abc}.
 */
package com.fenvetra.config;

public class BackendIdFormatter {
    public static String format(String backendId) {
        return "{" + backendId + "}";
    }
}
