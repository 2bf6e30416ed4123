package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotRef;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.controller.api.constants.CallType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The classes that entry points were found in: the snapshots show their calls as calls of the entry point's type,
 * under the entry point's name.
 */
public class EntryPointRegistry {
    /**
     * One entry per class name; a later registration replaces the earlier one, and the map keeps
     * entries even when nothing could be recorded, so refresh can hand them on later.
     */
    private final Map<String, SnapshotRef> entryPoints = new ConcurrentHashMap<String, SnapshotRef>();
    private final TransactionMonitor monitor;

    public EntryPointRegistry(TransactionMonitor monitor) {
        this.monitor = monitor;
    }

    public void register(String className, CallType callType, String name) {
        // The new entry is stored first and the old one compared after. The snapshots are told
        // only when the class is new or its name or call type changed, so repeated registrations
        // of the same entry point record nothing.
        final SnapshotRef previous = entryPoints.put(className, new SnapshotRef(name, callType));
        if (previous == null || !name.equals(previous.getName()) || previous.getDetail() != callType) {
            record(className, callType, name);
        }
    }

    /**
     * Names the transaction that continues an upstream one by the upstream's entry point, when business transaction
     * ids cannot be mapped between the applications.
     */
    public void register(TransactionContext transaction, String entryPointName) {
        // A null name leaves the transaction's current business transaction name as it was.
        if (entryPointName != null) {
            transaction.setCurrentBusinessTransactionName(entryPointName);
        }
    }

    public boolean isRegistered(String className) {
        return entryPoints.containsKey(className);
    }

    public void clear() {
        entryPoints.clear();
    }

    /**
     * Hands every entry point to the snapshots again, once the entry point configuration changed.
     */
    public void refresh() {
        // Iteration over the concurrent map is weakly consistent: an entry registered while a
        // refresh runs may or may not be recorded by it.
        for (Map.Entry<String, SnapshotRef> entry : entryPoints.entrySet()) {
            record(entry.getKey(), entry.getValue().getDetail(), entry.getValue().getName());
        }
    }

    private void record(String className, CallType callType, String name) {
        // Without a snapshot context the call is dropped here, but the entry stays registered.
        final SnapshotContext snapshotContext = monitor.getSnapshotContext();
        if (snapshotContext != null) {
            snapshotContext.recordCallWithTarget(className, callType, name);
        }
    }
}
