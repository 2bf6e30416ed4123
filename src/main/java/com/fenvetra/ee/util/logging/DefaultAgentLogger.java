package com.fenvetra.ee.util.logging;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * AgentLogger on the log4j root logger, for code that was handed no logger of its own.
 */
public class DefaultAgentLogger extends NamedAgentLogger {

    /**
     * Uses the root logger, so output follows the root's level and appenders.
     */
    public DefaultAgentLogger() {
        super(Logger.getRootLogger());
    }
}
