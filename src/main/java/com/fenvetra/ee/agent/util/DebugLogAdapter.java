package com.fenvetra.ee.agent.util;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * An agent logger for chatty callers: what they log at info or warn level goes to debug level.
 */
public class DebugLogAdapter extends LoggerAdapter {
    public DebugLogAdapter(Logger logger) {
        super(logger);
    }

    @Override
    public void info(String message) {
        logger.debug(message);
    }

    @Override
    public void info(String message, Throwable t) {
        logger.debug(message, t);
    }

    @Override
    public void warn(String message) {
        logger.debug(message);
    }

    @Override
    public void warn(String message, Throwable t) {
        logger.debug(message, t);
    }

    /**
     * Follows the debug level, because info messages go to debug here.
     */
    @Override
    public boolean isInfoEnabled() {
        return logger.isDebugEnabled();
    }
}
