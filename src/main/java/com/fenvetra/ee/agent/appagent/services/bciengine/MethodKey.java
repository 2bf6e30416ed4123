package com.fenvetra.ee.agent.appagent.services.bciengine;

import java.util.ArrayList;
import java.util.List;

/**
 * A method by its class (or name) and its name (or descriptor), as its owner records it: the counts and flags that
 * the instrumentation recorded for it, and the descriptions of its interceptors.
 */
public class MethodKey {
    /**
     * The owner takes no part in equals or hashCode, so keys of different owners with the same two
     * names are equal.
     */
    private final Object owner;
    private final String first;
    private final String second;
    private final List<String> descriptions = new ArrayList<String>();
    private int flags;
    private int count;

    public MethodKey(Object owner, String first, String second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    public static String getClassName(MethodKey key) {
        return key.first;
    }

    public static String getMethodName(MethodKey key) {
        return key.second;
    }

    public Object getOwner() {
        return owner;
    }

    /**
     * Adds a count of one type of instrumentation, and sets the type's flag.
     */
    public synchronized void record(int count, int type) {
        // Counts add up and flags only accumulate: record(2, 1) then record(3, 4) leave count 5
        // and flags 5.
        this.count += count;
        this.flags |= type;
    }

    public synchronized boolean isFlagSet(int flag) {
        return (flags & flag) != 0;
    }

    public synchronized void addDescription(String description) {
        // A description already present is dropped; the others keep the order they were first
        // added in.
        if (!descriptions.contains(description)) {
            descriptions.add(description);
        }
    }

    /**
     * @return the descriptions of the interceptors, then the recorded count
     */
    public synchronized String[] getDetails() {
        // One slot larger so the count goes last: descriptions "a", "b" with count 3 give "a",
        // "b", "3".
        String[] details = descriptions.toArray(new String[descriptions.size() + 1]);
        details[descriptions.size()] = String.valueOf(count);
        return details;
    }

    public boolean equals(Object o) {
        if (!(o instanceof MethodKey)) {
            return false;
        }
        MethodKey k = (MethodKey) o;
        // Both names must be non-null, or equals and hashCode throw.
        return first.equals(k.first) && second.equals(k.second);
    }

    public int hashCode() {
        return first.hashCode() * 31 + second.hashCode();
    }

    public String toString() {
        return first + '.' + second;
    }
}
