package com.fenvetra.ee.agent.debug.events;

import com.fenvetra.ee.agent.debug.AgentDebugSerializable;

import java.util.Arrays;

/**
 * An event for the agent debugger: what happened, and the data that goes with it.
 */
public class AgentDebugAgentEvent implements AgentDebugSerializable {
    private final String type;
    private final Object[] details;

    public AgentDebugAgentEvent(String type, Object... details) {
        this.type = type;
        // The array is stored as passed, not copied; getDetails returns that same array.
        this.details = details;
    }

    public String getType() {
        return type;
    }

    public Object[] getDetails() {
        return details;
    }

    @Override
    public String toString() {
        // Type metricSend with one detail x prints "metricSend [x]".
        return type + " " + Arrays.toString(details);
    }
}
