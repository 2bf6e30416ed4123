package com.appdynamics.ee.agent.proxy.bootstrap.multiagent;

/**
 * The switch that the agent class loader reads in its pattern loops; it stays zero unless a caller sets it.
 */
class MultiAgentFlags {
    /**
     * A static int starts at 0.
     */
    static int flowFlag;
}
