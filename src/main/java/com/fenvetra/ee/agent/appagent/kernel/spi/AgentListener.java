package com.fenvetra.ee.agent.appagent.kernel.spi;

/**
 * Told of each loaded class's name, and of the kernel's start.
 */
public interface AgentListener {

    public void onClassLoaded(String className);

    /**
     * Called once the agent's kernel has started.
     */
    public void agentStarted(AgentKernel kernel);
}
