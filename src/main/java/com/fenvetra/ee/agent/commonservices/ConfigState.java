package com.fenvetra.ee.agent.commonservices;

/**
 * Whether the agent's configuration lets it exchange events with the controller now.
 */
public interface ConfigState {
    /**
     * TransientEventExchange skips a whole run while this is false.
     */
    boolean isActive();
}
