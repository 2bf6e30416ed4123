package com.fenvetra.ee.agent.util;

/**
 * The agent logger of the instrumentation engine: an agent logger that also takes plain messages and
 * throwables without a level of their own.
 */
public interface AgentLogger extends com.fenvetra.ee.util.logging.AgentLogger {
    /**
     * The message carries no level of its own.
     */
    void log(String message);

    void logThrowable(Throwable t);

    void error(Throwable t);
}
