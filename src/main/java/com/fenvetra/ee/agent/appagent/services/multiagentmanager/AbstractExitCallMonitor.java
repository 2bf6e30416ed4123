package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

/**
 * The application driver that a managed agent runs: the class that the driver jar's manifest names, started with
 * the agent's node and stopped with it.
 */
public abstract class AbstractExitCallMonitor {

    public abstract void start(String nodeName, AgentId agentId, String baseDir);

    /**
     * Takes no arguments, so an implementation must keep what start received.
     */
    public abstract void stop();
}
