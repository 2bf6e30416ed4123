package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

/**
 * Sends the transaction reporter's top summary at each run.
 */
final class FlushTask implements JavaSpecificHook {
    private final TransactionReporter3 reporter;

    FlushTask(TransactionReporter3 reporter) {
        this.reporter = reporter;
    }

    /**
     * Each run flushes once; the reporter is fixed when the task is made.
     */
    public void run() {
        reporter.flushStats();
    }
}
