package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Hands the entry point services the transaction monitor of the node.
 */
public final class TransactionMonitorContextHolder {

    private TransactionMonitorContextHolder() {
    }

    public static TransactionMonitorContext getContext() {
        // Nothing is cached here, so each call returns what the service holds now.
        return TransactionMonitorService.getMonitor();
    }
}
