package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * The limits of the transaction monitor's registry of bindings, as the transaction monitor service is configured:
 * its buffer size and the calls it keeps for a snapshot.
 */
final class MonitorLimits {

    private MonitorLimits() {
    }

    /**
     * Both limits are read from the service on each call; nothing is cached here.
     */
    static int getSizeLimit() {
        return TransactionMonitorService.getBufferSize();
    }

    static int getCountLimit() {
        return TransactionMonitorService.getMaxCallsPerSnapshot();
    }
}
