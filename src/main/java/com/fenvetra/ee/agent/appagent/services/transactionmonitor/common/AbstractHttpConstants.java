/*
 * Parses a header of name=value entries split by '*' into an insertion-ordered map, lets callers
 * read and replace entries, and writes the map back in the same format. Only the constructor
 * parses; later puts change the map but not the raw text in value, which toHeaderString and
 * toString ignore.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A correlation header: named values that travel with an exit call to the component it calls, written as
 * {@code name=value} entries separated by {@code *}.
 */
public class AbstractHttpConstants {
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
    public static final Object[] NO_ARGS = EMPTY_OBJECT_ARRAY;

    private static final char ENTRY_SEPARATOR = '*';
    private static final char VALUE_SEPARATOR = '=';

    protected String value;
    private final Map<String, String> entries = new LinkedHashMap<String, String>();

    public AbstractHttpConstants() {
        this.value = "";
    }

    public AbstractHttpConstants(CharSequence header) {
        this.value = header != null ? header.toString() : "";
        int start = 0;
        while (start < value.length()) {
            int end = value.indexOf(ENTRY_SEPARATOR, start);
            if (end < 0) {
                end = value.length();
            }
            final int eq = value.indexOf(VALUE_SEPARATOR, start);
            // Only an '=' inside the current entry splits it, at its first '=', so "k=x=y" gives k
            // -> "x=y"; a repeated name keeps its first position in the map but takes the later
            // value.
            if (eq >= start && eq < end) {
                entries.put(value.substring(start, eq), value.substring(eq + 1, end));
            } else if (end > start) {
                entries.put(value.substring(start, end), "");
            }
            start = end + 1;
        }
    }

    public String get(String name) {
        return entries.get(name);
    }

    public void put(String name, String value) {
        entries.put(name, value);
    }

    public void putBuffer(String name, StringBuilder value) {
        entries.put(name, value.toString());
    }

    /**
     * This is the live map, so changes made through it reach get and toHeaderString.
     */
    public Map<String, String> toMap() {
        return entries;
    }

    public String toHeaderString() {
        final StringBuilder header = new StringBuilder();
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            if (header.length() > 0) {
                header.append(ENTRY_SEPARATOR);
            }
            header.append(entry.getKey()).append(VALUE_SEPARATOR).append(entry.getValue() != null ? entry.getValue() : "");
        }
        return header.toString();
    }

    @Override
    public String toString() {
        return toHeaderString();
    }
}
