package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionKey;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ids of the business transactions whose contexts were started with tracing requested, and the keys of the
 * transactions of the requests that were found eligible for discovery.
 */
public class TransactionTracker {
    /**
     * Concurrent key sets, so the threads of different requests can add and remove ids without a
     * lock.
     */
    private final Set<Long> transactionIds = ConcurrentHashMap.newKeySet();
    private final Set<TransactionKey> trackedKeys = ConcurrentHashMap.newKeySet();

    public void register(long transactionId) {
        transactionIds.add(transactionId);
    }

    public void untrack(long transactionId) {
        transactionIds.remove(transactionId);
    }

    public void track(TransactionKey transactionKey) {
        // A null key is dropped, since a ConcurrentHashMap key set rejects null with
        // NullPointerException.
        if (transactionKey != null) {
            trackedKeys.add(transactionKey);
        }
    }
}
