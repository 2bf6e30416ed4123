package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Rules could not be registered with the engine.
 */
public class RuleException extends Exception {
    public RuleException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The exception itself goes to the logger, so the cause's stack trace is logged as well.
     */
    public void log(Logger logger, String prefix) {
        logger.warn(prefix + getMessage(), this);
    }
}
