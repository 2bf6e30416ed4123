package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ids of the backends through which cross-application correlation comes into this node, as the language agents
 * report them on their business transactions.
 */
public class CorrelationBackendRegistry {
    /**
     * Concurrent set: several threads may register, and a repeated id is kept once.
     */
    private final Set<Long> backendIds = ConcurrentHashMap.newKeySet();

    public void register(long backendId) {
        backendIds.add(Long.valueOf(backendId));
    }
}
