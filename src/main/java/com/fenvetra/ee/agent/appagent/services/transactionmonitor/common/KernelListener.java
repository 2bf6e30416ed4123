package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Told when the agent kernel notifies its listeners (AgentKernel.registerListener).
 */
public interface KernelListener {
    /**
     * Called on every notification the kernel sends to its registered listeners.
     */
    void onNotify();
}
