package com.fenvetra.ee.agent.debug;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Writes the agent debug events to the agent log.
 */
public class AgentDebugLogger {
    private static final Logger LOG = Logger.getLogger(AgentDebugLogger.class);

    public void log(AgentDebugSerializable event) {
        // Logged at info level, using the event's toString.
        LOG.info(event);
    }
}
