/*
 * Passes every agent log call unchanged to the given log4j logger.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.util.org.apache.log4j.Logger;

public class LogAdapter extends LoggerAdapter {
    public LogAdapter(Logger logger) {
        super(logger);
    }
}
