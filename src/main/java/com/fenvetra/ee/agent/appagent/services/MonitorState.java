package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;

/**
 * The state of the error monitor: whether it runs and is enabled, and its error and warning thresholds (-1: no
 * limit).
 */
public class MonitorState {
    private static final MonitorState INSTANCE = new MonitorState();

    private volatile boolean running;
    private volatile boolean enabled;
    /**
     * -1 means no limit.
     */
    private volatile int errorThreshold = -1;
    private volatile int warningThreshold = -1;

    public static MonitorState getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        // running is only ever set to true; nothing here resets it.
        running = true;
    }

    /**
     * The monitor is enabled once the agent's configuration is handed to it.
     */
    public void configure(IConfigManager manager) {
        // A null manager disables the monitor again, so configure can switch it either way.
        enabled = manager != null;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getErrorThreshold() {
        return errorThreshold;
    }

    public int getWarningThreshold() {
        return warningThreshold;
    }
}
