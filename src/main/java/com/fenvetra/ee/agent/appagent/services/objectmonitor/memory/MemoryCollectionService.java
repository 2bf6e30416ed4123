package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.commonservices.AgentServices;

/**
 * The custom memory monitoring: while it is activated (by the agent's property) and the agent is enabled, the rules
 * of the configured memory structures are installed.
 */
public class MemoryCollectionService {
    private final MemoryRuleRegistry ruleRegistry;
    /**
     * Both flags change only under the object lock. enabled starts true and active starts false.
     */
    private volatile boolean active;
    private volatile boolean enabled = true;

    public MemoryCollectionService(MemoryRuleRegistry ruleRegistry, AgentServices agentServices) {
        this.ruleRegistry = ruleRegistry;
    }

    /**
     * Rules are installed only while the service is both active and enabled. Turning either one
     * off removes them.
     */
    public synchronized void activate() {
        active = true;
        if (enabled) {
            ruleRegistry.install();
        }
    }

    public synchronized void deactivate() {
        active = false;
        ruleRegistry.remove();
    }

    public synchronized void enable() {
        enabled = true;
        if (active) {
            ruleRegistry.install();
        }
    }

    public synchronized void disable() {
        enabled = false;
        ruleRegistry.remove();
    }
}
