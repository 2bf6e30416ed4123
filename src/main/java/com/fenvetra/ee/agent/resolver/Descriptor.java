/*
 * Mutable holder of the agent's self-description, which only merge changes after construction.
 * Merging keeps every name this descriptor already has and takes the other's value only where this
 * one is null, while enabled ends up true if either descriptor was enabled.
 */
package com.fenvetra.ee.agent.resolver;

/**
 * How the agent describes itself: its primary and secondary names, its host, its id, and whether it is
 * enabled. Merging fills what this descriptor lacks from another.
 */
public class Descriptor {
    private String primary;
    private String secondary;
    private String hostName;
    private String agentId;
    private boolean enabled;

    public Descriptor(String primary, String secondary, String hostName, String agentId, boolean enabled) {
        this.primary = primary;
        this.secondary = secondary;
        this.hostName = hostName;
        this.agentId = agentId;
        this.enabled = enabled;
    }

    public String getPrimary() {
        return primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public String getHostName() {
        return hostName;
    }

    public String getAgentId() {
        return agentId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void merge(Descriptor other) {
        // Merging with null or with itself changes nothing.
        if (other == null || other == this) {
            return;
        }
        // This ("a", null) merged with ("x", "y") gives ("a", "y"); an empty string is not null,
        // so it is kept.
        if (primary == null) {
            primary = other.primary;
        }
        if (secondary == null) {
            secondary = other.secondary;
        }
        if (hostName == null) {
            hostName = other.hostName;
        }
        if (agentId == null) {
            agentId = other.agentId;
        }
        // A logical OR, so a descriptor that is enabled stays enabled through any merge.
        enabled |= other.enabled;
    }

    @Override
    public String toString() {
        return primary + "/" + secondary + "@" + hostName;
    }
}
