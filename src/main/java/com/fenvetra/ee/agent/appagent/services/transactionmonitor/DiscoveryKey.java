/*
 * Value key for discovery that compares name and endpoint, treating two null values as equal, with
 * a hashCode that matches its equals.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * The key of a discovered transient business transaction: its name and its endpoint.
 */
final class DiscoveryKey {
    private final String name;
    private final String endpoint;

    DiscoveryKey(String name, String endpoint) {
        this.name = name;
        this.endpoint = endpoint;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DiscoveryKey)) {
            return false;
        }
        final DiscoveryKey other = (DiscoveryKey) o;
        return (name == null ? other.name == null : name.equals(other.name))
                && (endpoint == null ? other.endpoint == null : endpoint.equals(other.endpoint));
    }

    public int hashCode() {
        // For name "a" (hash 97) and a null endpoint, the hash is 31 * 97 + 0 = 3007.
        return 31 * (name == null ? 0 : name.hashCode()) + (endpoint == null ? 0 : endpoint.hashCode());
    }
}
