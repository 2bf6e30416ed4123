/*
 * Error class key identified by a name string, with equality and hashing taken from that name.
 * equals requires the exact same class, so a key of a subclass never equals a plain one. The name
 * must be non-null, because equals and hashCode call methods on it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

public class StringErrorKey implements ErrorClassKey {
    String name;
    private static final String[] labels;

    public StringErrorKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StringErrorKey that = (StringErrorKey) o;
        if (!name.equals(that.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        // Builds both labels, then the name followed by a single quote, then a closing bracket.
        StringBuilder sb = new StringBuilder();
        sb.append(labels[0]);
        sb.append(labels[1]).append(name).append('\'');
        sb.append(']');
        return sb.toString();
    }

    static {
        labels = new String[] {
                "".intern(), "".intern()
        };
    }
}
