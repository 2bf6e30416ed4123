package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The memory entries whose instances are counted while an operation runs on them.
 */
public class InstanceCountTracker {
    /**
     * A concurrent set, so ids can be enabled and released from different threads. Releasing an id
     * that is not held does nothing.
     */
    private final Set<Long> enabledIds = ConcurrentHashMap.newKeySet();

    public InstanceCountTracker(BciEngineContext context) {
    }

    public void enableClasses(Set<Long> ids) {
        enabledIds.addAll(ids);
    }

    public void releaseIds(Set<Long> ids) {
        enabledIds.removeAll(ids);
    }
}
