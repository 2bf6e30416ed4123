package com.fenvetra.ee.agent.debug;

/**
 * Data that the agent debugger may receive and show.
 */
public interface AgentDebugSerializable {
}
