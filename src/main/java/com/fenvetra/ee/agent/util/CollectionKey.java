/*
 * Value key that pairs an application name with a tier name, for finding a bounded collection by
 * both.
 */
package com.fenvetra.ee.agent.util;

/**
 * Names a bounded collection by its application and tier.
 */
final class CollectionKey {
    private final String applicationName;
    private final String tierName;

    CollectionKey(String applicationName, String tierName) {
        this.applicationName = applicationName;
        this.tierName = tierName;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CollectionKey)) {
            return false;
        }
        CollectionKey other = (CollectionKey) o;
        // Both names must be non-null: a null name throws NullPointerException here and in
        // hashCode.
        return applicationName.equals(other.applicationName) && tierName.equals(other.tierName);
    }

    @Override
    public int hashCode() {
        // Order matters: swapping the application and tier names gives an unequal key, and usually
        // a different hash.
        return 31 * applicationName.hashCode() + tierName.hashCode();
    }

    @Override
    public String toString() {
        return applicationName + "/" + tierName;
    }
}
