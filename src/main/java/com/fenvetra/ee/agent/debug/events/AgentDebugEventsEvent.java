/*
 * Subclass that only forwards type and details to AgentDebugAgentEvent.
 */
package com.fenvetra.ee.agent.debug.events;

public class AgentDebugEventsEvent extends AgentDebugAgentEvent {
    public AgentDebugEventsEvent(String type, Object... details) {
        super(type, details);
    }
}
