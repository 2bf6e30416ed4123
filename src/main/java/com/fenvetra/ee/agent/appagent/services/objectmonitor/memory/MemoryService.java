package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * The memory service whose garbage collection task trims the collection limits while it is enabled (off at
 * first).
 */
class MemoryService {
    /**
     * Starts false. It is volatile so a change is seen by other threads without locking.
     */
    static volatile boolean enabled;

    private final Logger logger = Logger.getLogger(MemoryService.class);

    static Logger getLogger(MemoryService service) {
        return service.logger;
    }
}
