package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcCallTracker;

/**
 * Drops the exit call state that the current thread still keeps from calls it made for an ended transaction, when
 * it makes an exit call outside any transaction.
 */
public final class ExitCallCleanup {

    private ExitCallCleanup() {
    }

    /**
     * Only JDBC call state is cleared here.
     */
    public static void flush() {
        JdbcCallTracker.clearState();
    }
}
