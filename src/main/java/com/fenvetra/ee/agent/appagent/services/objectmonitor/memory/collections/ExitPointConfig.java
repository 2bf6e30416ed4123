package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.MonitorRegistry;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The monitor of the tracked collections: each measurement takes the batches that the collection cache handed
 * over, measures the collections still alive, keeps their sizes for the memory monitor and the snapshot store, and
 * reports a collection larger than the collection monitor's maximum size as an event.
 */
public class ExitPointConfig {
    private final AgentServices eventService;
    private volatile boolean stopped;

    public ExitPointConfig(AgentServices eventService) {
        this.eventService = eventService;
    }

    public void measure() {
        final ArrayList<ArrayList<TrackedObject>> batches;
        // Copies and empties the shared list under its lock, so each batch goes to only one
        // drainer and nothing added in between is lost.
        synchronized (CollectionConstants.trackedCollections) {
            batches = new ArrayList<ArrayList<TrackedObject>>(CollectionConstants.trackedCollections);
            CollectionConstants.trackedCollections.clear();
        }
        // Reset at each start, so stop() ends only the run in progress. Entries skipped after a
        // stop are dropped, not queued again.
        stopped = false;
        for (ArrayList<TrackedObject> batch : batches) {
            for (TrackedObject tracked : batch) {
                final Object target = tracked.getTarget();
                // Collected targets, and every entry while no calculator is set, are skipped and
                // dropped.
                if (stopped || target == null || CollectionConstants.calculator == null) {
                    continue;
                }
                final String className = target.getClass().getName();
                final long size = CollectionConstants.calculator.measure(target, className, 0);
                CollectionSnapshotStore.getInstance().put(className, size);
                MonitorRegistry.getMemoryMonitor().trackObject(target, (int) size,
                        ApplicationDiagnosticDataType.COLLECTIONS);
                // Only sizes strictly above maxSizeBytes raise a WARN event. The message is the
                // class name and size, e.g. "java.util.HashMap 2048".
                if (size > CollectionConstants.maxSizeBytes) {
                    eventService.publish(new AgentEventData(System.currentTimeMillis(), NotificationSeverity.WARN,
                            EventType.MEMORY, Collections.<String, String>emptyMap(), className + ' ' + size));
                }
            }
        }
    }

    public void stop() {
        stopped = true;
    }
}
