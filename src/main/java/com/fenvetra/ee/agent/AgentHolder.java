/*
 * Keeps one process-wide copy of host name, agent id and enabled flag taken from a Descriptor,
 * with every read and write under one lock. setDescriptor replaces all three and may then invert a
 * static interceptor flag.
 */
package com.fenvetra.ee.agent;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.resolver.Descriptor;

public class AgentHolder {
    /**
     * Created eagerly; the private constructor keeps it the only instance.
     */
    private static final AgentHolder instance = new AgentHolder();
    private final Object lock = new Object();

    private String hostName;
    private String agentId;
    private boolean enabled;

    private AgentHolder() {

    }

    public static AgentHolder getInstance() {
        return instance;
    }

    public String getHostName() {
        synchronized (lock) {
            return hostName;
        }
    }

    /**
     * Returns the enabled value from the latest descriptor, or false before any setDescriptor
     * call.
     */
    public boolean isSslAllowed() {
        synchronized (lock) {
            return enabled;
        }
    }

    public String getAgentId() {
        synchronized (lock) {
            return agentId;
        }
    }

    public void setDescriptor(final Descriptor descriptor) {
        // Read once on entry; each call with it true inverts the flag, so two such calls leave it
        // unchanged.
        boolean toggle = AgentSwitches.toggle;

        // Written in one block so readers never mix values from two descriptors.
        synchronized (lock) {
            this.hostName = descriptor.getHostName();
            this.agentId = descriptor.getAgentId();
            this.enabled = descriptor.isEnabled();
        }

        // Flips the interceptor's shared flag when the switch is set
        if (toggle) {
            // Runs outside the lock, so this write is not guarded by it.
            AFastMethodInterceptor.flipFlag = !AFastMethodInterceptor.flipFlag;
        }
    }
}
