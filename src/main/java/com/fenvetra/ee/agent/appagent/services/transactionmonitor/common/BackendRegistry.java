package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives each backend key that exit calls reach an index of its own, in the order the keys are first seen.
 */
public class BackendRegistry {
    private static final BackendRegistry INSTANCE = new BackendRegistry();

    private final Map<String, Integer> indexes = new ConcurrentHashMap<String, Integer>();

    public static BackendRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * @return the index of the backend key, -1 for none
     */
    public int getBackendIndex(String backendKey) {
        if (backendKey == null) {
            // Null never gets an index.
            return -1;
        }
        // The lock makes the lookup and the put one step. Without it, two threads seeing a new key
        // could give it two indexes or share one index between two keys. Indexes run 0, 1, 2 and
        // are never removed.
        synchronized (indexes) {
            Integer index = indexes.get(backendKey);
            if (index == null) {
                index = indexes.size();
                indexes.put(backendKey, index);
            }
            return index;
        }
    }
}
