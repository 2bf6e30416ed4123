package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The exit call records that the agent API opened and that are not finished yet, each with the transaction that
 * made it.
 */
public class CallRecorder {
    private final Map<ExitCallRecord, TransactionContext> openRecords =
            new ConcurrentHashMap<ExitCallRecord, TransactionContext>();

    public void record(ExitCallRecord record) {
        final TransactionContext transaction = record.getTransactionContext();
        // Records with no transaction, or that need a flush, are not kept; findTransaction returns
        // null for them.
        if (transaction != null && !record.isFlushRequired()) {
            openRecords.put(record, transaction);
        }
    }

    /**
     * Forgets the finished record.
     */
    public void flush(ExitCallRecord record) {
        // A record not flushed stays in the map. Lookups go by the record's equals and hashCode.
        openRecords.remove(record);
    }

    /**
     * @return the transaction that made the record, while the record is open; else null
     */
    public TransactionContext findTransaction(ExitCallRecord record) {
        return openRecords.get(record);
    }

    /**
     * @return the transaction of an open record made under the correlation id; else null
     */
    public TransactionContext findTransaction(String correlationId) {
        // This is a linear scan over the open records. If several records share the correlation
        // id, which one is returned is not fixed. A null id throws.
        for (Map.Entry<ExitCallRecord, TransactionContext> open : openRecords.entrySet()) {
            if (correlationId.equals(open.getKey().getCorrelationId())) {
                return open.getValue();
            }
        }
        return null;
    }
}
