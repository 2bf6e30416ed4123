/*
 * A hook that logs the object, class and member names held by the object cache service. It logs
 * only when the cache counts at least one entry.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Logs the names of the objects that the object cache service tracks.
 */
class CacheReportTask implements JavaSpecificHook {
    private static final Logger LOG = Logger.getLogger(CacheReportTask.class);

    private final ObjectCacheService service;

    CacheReportTask(ObjectCacheService service) {
        this.service = service;
    }

    public void run() {
        // When the entry count is zero the hook logs nothing.
        if (ObjectCacheService.getEntryCount().get() > 0) {
            // The member names are looked up through the service instance given to the
            // constructor.
            LOG.info(ObjectCacheService.getObjectNames().values() + " " + ObjectCacheService.getClassNames().values()
                    + " " + ObjectCacheService.getMemberNames(service).values());
        }
    }
}
