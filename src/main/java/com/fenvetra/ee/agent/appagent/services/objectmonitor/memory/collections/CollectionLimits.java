package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * How much of the monitored collections the agent captures: the elements and kilobytes a capture takes, how many
 * collections it watches and how large a batch of them is. The controller's operations set the limits, and the
 * status of each such operation waits here until it is reported.
 */
public class CollectionLimits {
    public static final int DEFAULT_ELEMENT_LIMIT = 1000;
    public static final int DEFAULT_SIZE_LIMIT = 1024;
    public static final int MAX_BATCH_SIZE = 1000;
    /**
     * Volatile, so a limit set by an operation is seen by capturing threads without locking. The
     * two limits are written one after the other, not as one unit.
     */
    public static volatile int maxElements = DEFAULT_ELEMENT_LIMIT;
    public static volatile int maxSizeKb = DEFAULT_SIZE_LIMIT;
    public static volatile int maxCollections = 1000;

    private static final CollectionLimits instance = new CollectionLimits();

    private final Map<Long, AppAgentOperationStatus> statuses = new ConcurrentHashMap<Long, AppAgentOperationStatus>();

    public static CollectionLimits getInstance() {
        return instance;
    }

    public void setLimits(Long operationId, Integer elementLimit, Integer sizeInKb, boolean report) {
        // A null elementLimit or sizeInKb throws NullPointerException. If only sizeInKb is null,
        // maxElements has already changed by then.
        maxElements = elementLimit.intValue();
        maxSizeKb = sizeInKb.intValue();
        if (report && operationId != null) {
            statuses.put(operationId, AppAgentOperationStatus.SUCCESSFUL);
        }
    }

    public Map<Long, AppAgentOperationStatus> getLimitStatuses() {
        // Drains the map: it copies the statuses, then removes each copied id, so each status is
        // returned once.
        Map<Long, AppAgentOperationStatus> drained = new HashMap<Long, AppAgentOperationStatus>(statuses);
        for (Long id : drained.keySet()) {
            statuses.remove(id);
        }
        return drained;
    }
}
