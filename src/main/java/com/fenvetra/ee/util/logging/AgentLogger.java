/*
 * The logging interface the agent writes through: six levels, each with message-only and
 * message-with-throwable forms, plus checks for debug, info and trace so that callers can skip
 * building messages.
 */
package com.fenvetra.ee.util.logging;

public interface AgentLogger {

    void debug(String message);

    void debug(String message, Throwable t);

    void error(String message);

    void error(String message, Throwable t);

    void fatal(String message);

    void fatal(String message, Throwable t);

    void info(String message);

    void info(String message, Throwable t);

    void trace(String message);

    void trace(String message, Throwable t);

    void warn(String message);

    void warn(String message, Throwable t);

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isTraceEnabled();
}
