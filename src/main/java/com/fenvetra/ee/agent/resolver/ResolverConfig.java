package com.fenvetra.ee.agent.resolver;

/**
 * The names that the agent's configuration gives it (application, tier, node), and whether the node name
 * waits for the controller to resolve it.
 */
public interface ResolverConfig {
    /**
     * When pending is true and resolved is false, the agent must start again once the controller
     * names the node.
     */
    boolean isPending();

    boolean isResolved();

    String getPrimaryName();

    String getSecondaryName();

    String getTertiaryName();
}
