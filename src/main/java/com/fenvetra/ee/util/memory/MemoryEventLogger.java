package com.fenvetra.ee.util.memory;

import com.fenvetra.ee.util.logging.AgentLogger;

/**
 * Writes the measurements to the log at debug level, and the passed limits at warn level.
 */
public class MemoryEventLogger implements MemoryThresholdListener, MemoryEventListener {

    private final AgentLogger logger;
    private final String logsDir;

    public MemoryEventLogger(AgentLogger logger, String logsDir) {
        this.logger = logger;
        this.logsDir = logsDir;
    }

    public void thresholdExceeded(String name, long size, long limit) {
        // Each warning also names logsDir.
        logger.warn(name + ": " + size + " bytes > " + limit + " (" + logsDir + ")");
    }

    public void measured(String name, long size, long durationMillis) {
        // Checked first so no message string is built while debug is off.
        if (logger.isDebugEnabled()) {
            logger.debug(name + ": " + size + " bytes in " + durationMillis + " ms");
        }
    }
}
