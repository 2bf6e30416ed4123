package com.fenvetra.ee.util;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * AgentLogger on a java.util.logging logger: trace is FINEST, debug FINE, fatal SEVERE.
 */
public class JulLoggerAdapter implements AgentLogger {

    private final Logger logger;

    public JulLoggerAdapter(Logger logger) {
        this.logger = logger;
    }

    public void debug(String message) {
        logger.log(Level.FINE, message);
    }

    public void debug(String message, Throwable t) {
        logger.log(Level.FINE, message, t);
    }

    public void error(String message) {
        logger.log(Level.SEVERE, message);
    }

    public void error(String message, Throwable t) {
        logger.log(Level.SEVERE, message, t);
    }

    public void fatal(String message) {
        logger.log(Level.SEVERE, message);
    }

    public void fatal(String message, Throwable t) {
        logger.log(Level.SEVERE, message, t);
    }

    public void info(String message) {
        logger.log(Level.INFO, message);
    }

    public void info(String message, Throwable t) {
        logger.log(Level.INFO, message, t);
    }

    public void trace(String message) {
        logger.log(Level.FINEST, message);
    }

    public void trace(String message, Throwable t) {
        logger.log(Level.FINEST, message, t);
    }

    public void warn(String message) {
        logger.log(Level.WARNING, message);
    }

    public void warn(String message, Throwable t) {
        logger.log(Level.WARNING, message, t);
    }

    public boolean isDebugEnabled() {
        return logger.isLoggable(Level.FINE);
    }

    public boolean isInfoEnabled() {
        return logger.isLoggable(Level.INFO);
    }

    public boolean isTraceEnabled() {
        return logger.isLoggable(Level.FINEST);
    }
}
