package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Samples how many objects the object cache service tracks; it runs while sampling is switched on (off at first).
 */
class SamplingTask implements JavaSpecificHook {
    static final boolean DEFAULT_ENABLED = false;
    static final long INTERVAL = 60L;

    private static final Logger LOG = Logger.getLogger(SamplingTask.class);

    public void run() {
        // Logs only the bare count, e.g. "42".
        LOG.info(String.valueOf(ObjectCacheService.getEntryCount().get()));
    }
}
