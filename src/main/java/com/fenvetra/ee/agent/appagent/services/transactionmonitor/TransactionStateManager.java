package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The correlations of the custom asynchronous exit calls, by the key that the caller correlates them with: the
 * transaction that finishes under a key continues, on the finishing thread, from the exit call registered under it.
 */
public class TransactionStateManager {
    /**
     * Maps each correlation key to its correlation string. Being a ConcurrentHashMap, it rejects
     * null keys and values.
     */
    private final Map<String, String> correlations = new ConcurrentHashMap<String, String>();

    public TransactionContext getCurrentTransaction() {
        return TransactionMonitorService.getInstance().getCurrentTransaction();
    }

    public void registerCorrelation(String correlationString, String correlationKey) {
        // The arguments are stored with the key as the map key, the reverse of their parameter
        // order.
        correlations.put(correlationKey, correlationString);
    }

    /**
     * Drops the transaction left on the current thread, so that the one about to finish takes its place.
     */
    public void prepareForFinish() {
        TransactionMonitorService.getInstance().prepareCorrelation();
    }

    /**
     * Continues on the current thread the transaction of the exit call registered under the key, and ends it.
     */
    public void finishTransaction(String correlationKey) {
        // Removing the entry means a key can finish at most once; an unknown key does nothing.
        final String correlationString = correlations.remove(correlationKey);
        if (correlationString == null) {
            return;
        }
        final TransactionMonitor monitor = TransactionMonitorService.getInstance();
        // The transaction is ended only when the correlation header could be applied.
        if (monitor.applyCorrelationHeader(correlationString)) {
            monitor.endTransaction();
        }
    }
}
