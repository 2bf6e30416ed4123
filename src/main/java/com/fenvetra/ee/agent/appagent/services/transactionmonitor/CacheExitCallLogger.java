package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Logs, at debug level, the key of a cache call that an exit call names.
 */
final class CacheExitCallLogger {

    private CacheExitCallLogger() {
    }

    static void log(Logger logger, String exitCallName, Object key) {
        // The check keeps the concatenation from running while debug is off.
        if (logger.isDebugEnabled()) {
            logger.debug(exitCallName + ' ' + key);
        }
    }
}
