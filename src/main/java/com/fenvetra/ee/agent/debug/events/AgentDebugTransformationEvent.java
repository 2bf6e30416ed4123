/*
 * Subclass that only passes its type and details to AgentDebugAgentEvent.
 */
package com.fenvetra.ee.agent.debug.events;

public class AgentDebugTransformationEvent extends AgentDebugAgentEvent {
    public AgentDebugTransformationEvent(String type, Object... details) {
        super(type, details);
    }
}
