/*
 * Holds a map of counts keyed by name together with a list of names. getRegisteredIds and
 * getRejectedNames return the same two objects as getCounts and getNames, without copying them.
 */
package com.fenvetra.ee.util.collections;

import java.util.List;
import java.util.Map;

public class TypeSummary {

    private final Map<String,Long> counts;

    private final List<String> names;
    /**
     * Both fields are null in this shared instance, so each getter on empty() returns null.
     */
    private static final TypeSummary EMPTY = new TypeSummary(null, null);


    public TypeSummary(Map<String, Long> counts, List<String> names) {
        this.counts = counts;
        this.names = names;
    }

    public Map<String, Long> getCounts() {
        return counts;
    }

    public List<String> getNames() {
        return names;
    }

    public Map<String, Long> getRegisteredIds() {
        return counts;
    }

    public List<String> getRejectedNames() {
        return names;
    }

    public static TypeSummary empty() {
        return EMPTY;
    }
}
