package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Whether monitoring is on for a thread; reset when the thread leaves its transaction.
 */
public class ThreadState {
    private volatile boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void reset() {
        // Always turns monitoring back on, whatever setEnabled set before.
        enabled = true;
    }
}
