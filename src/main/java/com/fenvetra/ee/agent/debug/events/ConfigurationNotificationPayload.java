package com.fenvetra.ee.agent.debug.events;

import com.fenvetra.ee.agent.debug.AgentDebugSerializable;

/**
 * The state of the agent's configuration channel, for the agent debugger.
 */
public class ConfigurationNotificationPayload implements AgentDebugSerializable {
    private final String status;

    public ConfigurationNotificationPayload(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints the status alone, or null when none was given.
        return status;
    }
}
