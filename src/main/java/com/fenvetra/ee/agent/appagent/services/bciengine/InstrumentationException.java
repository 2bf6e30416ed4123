package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * A failure to apply instrumentation; the services log it and go on.
 */
public class InstrumentationException extends Exception {
    private static final long serialVersionUID = 1L;

    public InstrumentationException(String message) {
        super(message);
    }

    public InstrumentationException(String message, Throwable cause) {
        super(message, cause);
    }

    public InstrumentationException(Throwable cause) {
        super(cause);
    }

    /**
     * Logs the failure as a warning after the given prefix, with the stack trace when debug is on.
     */
    public void log(Logger logger, String prefix) {
        // The stack trace is attached only with debug on; otherwise the warning stays on one line.
        if (logger.isDebugEnabled()) {
            logger.warn(prefix + getMessage(), this);
        } else {
            logger.warn(prefix + getMessage());
        }
    }

    public void logTo(Logger logger, String prefix) {
        log(logger, prefix);
    }

    public void report(Logger logger, String prefix) {
        log(logger, prefix);
    }

    public void logError(Logger logger, String prefix) {
        // Unlike log, this always logs at error level with the stack trace.
        logger.error(prefix + getMessage(), this);
    }
}
