/*
 * Runs as a repeating job that start schedules with a fixed delay of the owner's interval. Each
 * run drains the owner's queued batches of tracked objects and measures every target that is still
 * present. It keeps the latest size per class name and logs a class and its size in investigation
 * mode or when the size reaches the tracking threshold. stop cancels the job and clears the sizes.
 * While a run is measuring, isIdle reports false.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionCache;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionConstants;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.TrackedObject;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.memory.SizeMeasurer;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The dumper of an object memory monitor: each interval it takes the batches queued on the monitor, measures the
 * objects still alive, keeps the last size by class and logs the objects of at least the tracking threshold (every
 * object in investigation mode).
 */
public class MemoryWriter implements JavaSpecificHook {
    private final Logger logger;
    private final ObjectMemoryMonitor owner;
    private final Map<String, Long> sizes = new ConcurrentHashMap<String, Long>();
    private volatile boolean investigationMode;
    private volatile boolean busy;
    private ScheduledHandle job;

    public MemoryWriter(Logger logger, ObjectMemoryMonitor owner, CollectionCache collector) {
        this.logger = logger;
        this.owner = owner;
    }

    public synchronized void start(boolean investigationMode) {
        this.investigationMode = investigationMode;
        // An interval of zero or less becomes one second, so with 0 the first run comes after 1 s
        // and each later run 1 s after the previous one ends.
        final int interval = Math.max(1, owner.getInterval());
        job = AgentConfigFacade.getExecutor().scheduleWithFixedDelay(this, interval, interval, AgentTimeUnit.SECONDS);
    }

    public void run() {
        final SizeMeasurer measurer = CollectionConstants.getCalculator();
        final ArrayList<ArrayList<TrackedObject>> batches = new ArrayList<ArrayList<TrackedObject>>();
        // Draining comes before the measurer check, so when no measurer is available the drained
        // batches are dropped and not measured.
        owner.drainBatches(batches);
        if (measurer == null) {
            return;
        }
        busy = true;
        try {
            for (ArrayList<TrackedObject> batch : batches) {
                for (TrackedObject tracked : batch) {
                    final Object target = tracked.getTarget();
                    // A null target is skipped; once the owner stops running, the remaining
                    // objects are passed over while the loop still finishes.
                    if (target == null || !owner.isRunning()) {
                        continue;
                    }
                    final String className = target.getClass().getName();
                    final long size = measurer.measure(target, className, 0);
                    // The last measurement of a class wins: two HashMaps measured at 100 and then
                    // 40 leave 40 under that class name.
                    sizes.put(className, Long.valueOf(size));
                    // The threshold test is inclusive, so a size equal to TRACKING_THRESHOLD is
                    // logged.
                    if (investigationMode || size >= CollectionConstants.TRACKING_THRESHOLD) {
                        logger.info(className + ' ' + size);
                    }
                }
            }
        } finally {
            // Reset in finally so that a measurement that throws does not leave isIdle false.
            busy = false;
        }
    }

    /**
     * @return the last size measured, by class
     */
    public Map<String, Long> getSizes() {
        // A read-only view of the live map, so entries put by later runs appear in it.
        return Collections.unmodifiableMap(sizes);
    }

    /**
     * @param summary what to log on stopping, or null
     */
    public synchronized void stop(String summary) {
        if (job != null) {
            job.cancel(false);
            job = null;
        }
        sizes.clear();
        if (summary != null) {
            logger.info(summary);
        }
    }

    public boolean isIdle() {
        // Also true before the first run and between runs.
        return !busy;
    }
}
