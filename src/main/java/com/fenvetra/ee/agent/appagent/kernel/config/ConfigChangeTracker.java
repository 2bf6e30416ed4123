package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Logs the exchanges with the controller that changed the agent's configuration: what was sent and what came
 * back.
 */
public class ConfigChangeTracker {

    private static final Logger logger = Logger.getLogger(ConfigChangeTracker.class.getName());

    private ConfigChangeTracker() {
    }

    public static void record(String source, Object request, Object response) {
        // The check skips building the message when debug is off, so request and response toString
        // run only then.
        if (logger.isDebugEnabled()) {
            logger.debug(source + ' ' + request + ' ' + response);
        }
    }
}
