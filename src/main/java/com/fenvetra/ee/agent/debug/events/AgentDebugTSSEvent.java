/*
 * Subclass that only passes type and details to AgentDebugAgentEvent.
 */
package com.fenvetra.ee.agent.debug.events;

public class AgentDebugTSSEvent extends AgentDebugAgentEvent {
    public AgentDebugTSSEvent(String type, Object... details) {
        super(type, details);
    }
}
