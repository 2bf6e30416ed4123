/*
 * Subclass that only passes its type and details to AgentDebugAgentEvent.
 */
package com.fenvetra.ee.agent.debug.events;

public class AgentDebugConfigEvent extends AgentDebugAgentEvent {
    public AgentDebugConfigEvent(String type, Object... details) {
        super(type, details);
    }
}
