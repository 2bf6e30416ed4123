package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

/**
 * A flag of a thread: set while an error log interceptor records an error, so that the logging it causes is
 * not recorded again.
 */
public class ContextFlag {
    /**
     * Plain field, not volatile: a flag shared across threads may show stale values.
     */
    private boolean set;

    public boolean isSet() {
        return set;
    }

    public void set(boolean value) {
        this.set = value;
    }

    public void reset() {
        this.set = false;
    }
}
