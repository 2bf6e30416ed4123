package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * The identity of one run of the instrumentation engine; what is registered under it belongs to that run.
 */
public final class BciId {
    private final String id;

    /**
     * The id must not be null, since equals and hashCode dereference it.
     */
    public BciId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public boolean equals(Object o) {
        // Two ids are equal when their strings are, so an id rebuilt from the same string matches.
        return o instanceof BciId && id.equals(((BciId) o).id);
    }

    public int hashCode() {
        return id.hashCode();
    }

    public String toString() {
        return id;
    }
}
