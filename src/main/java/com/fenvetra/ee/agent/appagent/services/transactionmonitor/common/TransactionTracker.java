package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ids of the business transactions whose contexts were started with tracing requested.
 */
public class TransactionTracker {
    private final Set<Long> transactionIds = ConcurrentHashMap.newKeySet();

    public void register(long transactionId) {
        transactionIds.add(transactionId);
    }
}
