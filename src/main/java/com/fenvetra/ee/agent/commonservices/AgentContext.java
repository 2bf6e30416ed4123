package com.fenvetra.ee.agent.commonservices;

/**
 * Told when an agent setting that it listens to takes a new value.
 */
public interface AgentContext {
    /**
     * Called with the changed setting's key and the value it now has.
     */
    void onConfigChanged(String key, String value);
}
