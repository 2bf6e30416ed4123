/*
 * Reads the agent's name and version from the manifest attributes of its own class's package, with
 * a fallback for each.
 */
package com.fenvetra.ee.agent;

/**
 * The agent's name and version, as its jar's manifest gives them.
 */
public final class AgentInfo {
    private AgentInfo() {
    }

    public static String getAgentName() {
        String title = AgentInfo.class.getPackage() == null ? null : AgentInfo.class.getPackage().getImplementationTitle();
        // With no implementation title, the package name com.fenvetra.ee.agent is returned.
        return title != null ? title : AgentInfo.class.getPackage().getName();
    }

    public static String getAgentVersion() {
        String version = AgentInfo.class.getPackage() == null ? null
                : AgentInfo.class.getPackage().getImplementationVersion();
        return version != null ? version : "unknown";
    }
}
