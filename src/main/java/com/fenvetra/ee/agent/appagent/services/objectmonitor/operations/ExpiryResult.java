package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import java.util.Set;

/**
 * What an expiry pass over the running operations found: the delay until the next one expires (0: none left) and
 * the ids of the memory entries whose operations expired.
 */
class ExpiryResult {
    /**
     * 0 when no operation is left running; otherwise the wait until the next one expires.
     */
    private final long delay;
    /**
     * Ids of memory entries, not of operations.
     */
    private final Set<Long> ids;

    ExpiryResult(long delay, Set<Long> ids) {
        this.delay = delay;
        this.ids = ids;
    }

    long getDelay() {
        return delay;
    }

    Set<Long> getIds() {
        return ids;
    }
}
