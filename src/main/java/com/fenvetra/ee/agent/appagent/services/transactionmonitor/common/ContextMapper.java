package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.util.collections.EventListener;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Maps the keys that the agent API is given (the objects that carry a transaction to another thread) to the exit
 * call record that the transaction made for each, and tells its listener of each record made and finished.
 */
public class ContextMapper {
    /**
     * Weak keys: a record goes away when its key object is collected, even if finishRecord is
     * never called. Synchronized because several threads share the map.
     */
    private final Map<Object, ExitCallRecord> records =
            Collections.synchronizedMap(new WeakHashMap<Object, ExitCallRecord>());
    private final EventListener listener;

    public ContextMapper(EventListener listener) {
        this.listener = listener;
    }

    /**
     * Makes the exit call record of the current thread's transaction under the key; without a transaction on the
     * thread, of the transaction that made the parent record, while that one is open.
     */
    public ExitCallRecord createRecord(Object key, ExitCallRecord parentRecord) {
        final TransactionMonitor monitor = TransactionMonitorService.getInstance();
        TransactionContext context = monitor.getCurrentTransaction();
        // The parent record's transaction is looked up only when the thread has none.
        if (context == null && parentRecord != null) {
            context = monitor.getCallRecorder().findTransaction(parentRecord);
        }
        if (context == null) {
            // No transaction found: nothing is recorded and the listener hears nothing.
            return null;
        }
        final ExitCallRecord record = new ExitCallRecord(context, context.getTransactionId(), true,
                context.getRequestContext());
        // A second record under the same key replaces the first.
        records.put(key, record);
        listener.handleEvent(record);
        return record;
    }

    /**
     * Ends the record of the key, or the cached one when the key has none any more.
     */
    public ExitCallRecord finishRecord(Object key, ExitCallRecord cachedContext) {
        // Removing the record means a key finishes once; a later call without a cached record
        // returns null.
        ExitCallRecord record = records.remove(key);
        if (record == null) {
            record = cachedContext;
        }
        if (record != null) {
            record.markFinished();
            listener.handleEvent(record);
        }
        return record;
    }

    public boolean hasRecord(Object key) {
        return records.containsKey(key);
    }

    public ExitCallRecord getRecord(Object key) {
        return records.get(key);
    }
}
