package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.ThreadLocalHolder;

/**
 * Holds the per-thread call caches of the JDBC trackers.
 */
interface ContextHolder {
    /**
     * Each cache in the holder belongs to one thread.
     */
    ThreadLocalHolder<JdbcCallCache> getContextHolder();
}
