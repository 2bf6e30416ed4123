package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * The scheduled report of the business transaction registry: a failed report is logged, and the next one runs.
 */
class ReportTask implements JavaSpecificHook {
    private final TransactionRegistry registry;
    private final Logger logger;

    ReportTask(TransactionRegistry registry, Logger logger) {
        this.registry = registry;
        this.logger = logger;
    }

    public void run() {
        // Catching Throwable means even an Error is logged with its stack trace and is not
        // rethrown from the run.
        try {
            registry.run();
        } catch (Throwable t) {
            logger.error(t.getMessage(), t);
        }
    }
}
