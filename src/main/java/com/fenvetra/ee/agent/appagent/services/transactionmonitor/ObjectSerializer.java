package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

/**
 * Turns an object of the types it knows into the text that names it in an exit call, and puts what else it tells
 * into the given map.
 */
interface ObjectSerializer {

    String populate(Object value, Map<String, String> extra, boolean dumpDepth, Logger logger);

    /**
     * Serializing is populating by default, so an implementation that overrides populate changes
     * both.
     */
    default String serialize(Object value, Map<String, String> extra, boolean dumpDepth, Logger logger) {
        return populate(value, extra, dumpDepth, logger);
    }
}
