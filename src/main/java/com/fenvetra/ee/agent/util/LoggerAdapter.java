/*
 * Each level method and each is...Enabled check calls the method of the same name on the wrapped
 * log4j logger, which applies its own level filtering.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * An agent logger that writes to a log4j logger.
 */
public class LoggerAdapter implements AgentLogger {
    /**
     * Protected so that subclasses can check the enabled levels themselves.
     */
    protected final Logger logger;

    public LoggerAdapter(Logger logger) {
        this.logger = logger;
    }

    public void debug(String message) {
        logger.debug(message);
    }

    public void debug(String message, Throwable t) {
        logger.debug(message, t);
    }

    public void error(String message) {
        logger.error(message);
    }

    public void error(String message, Throwable t) {
        logger.error(message, t);
    }

    public void fatal(String message) {
        logger.fatal(message);
    }

    public void fatal(String message, Throwable t) {
        logger.fatal(message, t);
    }

    public void info(String message) {
        logger.info(message);
    }

    public void info(String message, Throwable t) {
        logger.info(message, t);
    }

    public void trace(String message) {
        logger.trace(message);
    }

    public void trace(String message, Throwable t) {
        logger.trace(message, t);
    }

    public void warn(String message) {
        logger.warn(message);
    }

    public void warn(String message, Throwable t) {
        logger.warn(message, t);
    }

    /**
     * Goes through info rather than the logger, so a subclass that overrides info also changes
     * where log writes.
     */
    public void log(String message) {
        info(message);
    }

    /**
     * Logs at error level with the throwable's toString as the message, again through the
     * overridable error method. error(Throwable) below does the same.
     */
    public void logThrowable(Throwable t) {
        error(t.toString(), t);
    }

    public void error(Throwable t) {
        error(t.toString(), t);
    }

    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }

    public boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }

    public boolean isTraceEnabled() {
        return logger.isTraceEnabled();
    }
}
