package com.fenvetra.ee.agent.util;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * An agent logger that writes to this class's own log4j logger.
 */
public class SimpleAgentLogger extends LoggerAdapter {
    public SimpleAgentLogger() {
        // All instances share the one log4j logger named after this class.
        super(Logger.getLogger(SimpleAgentLogger.class));
    }
}
