/*
 * Subclass that only forwards its type and details to AgentDebugAgentEvent.
 */
package com.fenvetra.ee.agent.debug.events;

public class AgentDebugTransactionEvent extends AgentDebugAgentEvent {
    public AgentDebugTransactionEvent(String type, Object... details) {
        super(type, details);
    }
}
