package com.fenvetra.ee.agent.debug.api;

import com.fenvetra.ee.agent.appagent.kernel.AppAgentKernel;

/**
 * A debugger that the agent loads by class name and attaches to its kernel.
 */
public interface AgentDebugger {
    /**
     * Called with the kernel that the debugger attaches to.
     */
    void init(AppAgentKernel kernel);
}
