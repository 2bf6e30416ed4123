package com.fenvetra.ee.util;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Logs the errors that code with no logger of its own catches.
 */
public final class ErrorLogger {

    private static final Logger LOG = Logger.getLogger(ErrorLogger.class);

    private ErrorLogger() {
    }

    public static void log(Throwable t) {
        LOG.error(t.getMessage(), t);
    }
}
