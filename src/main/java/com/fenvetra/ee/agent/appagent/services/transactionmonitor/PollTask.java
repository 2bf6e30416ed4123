package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

/**
 * Drains the transaction reporter's queue at each run.
 */
final class PollTask implements JavaSpecificHook {
    private final TransactionReporter3 reporter;

    PollTask(TransactionReporter3 reporter) {
        this.reporter = reporter;
    }

    /**
     * Each run drains what is queued at that time; the task keeps no state of its own.
     */
    public void run() {
        reporter.drainQueue();
    }
}
