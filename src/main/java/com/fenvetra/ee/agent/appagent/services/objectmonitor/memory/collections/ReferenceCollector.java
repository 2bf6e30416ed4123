/*
 * Periodic job that runs the collection cache and then moves the batches in the shared
 * tracked-collections list onto the object memory monitor. start schedules run at the owner's
 * interval, and stop cancels it. The busy flag and the list's emptiness together let isIdle tell
 * whether work is still in flight.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.ObjectMemoryMonitor;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;

/**
 * Each interval of its object memory monitor, has the collection cache hand over the objects it gathered, and
 * queues the batches handed over on the monitor for the memory writer.
 */
public class ReferenceCollector implements JavaSpecificHook {
    private final CollectionCache collector;
    private final Logger logger;
    private final ObjectMemoryMonitor owner;
    private ScheduledHandle job;
    private volatile boolean busy;

    public ReferenceCollector(CollectionCache collector, Logger logger, ObjectMemoryMonitor owner) {
        this.collector = collector;
        this.logger = logger;
        this.owner = owner;
    }

    public synchronized void start() {
        // Clamps to at least one second, so an interval of zero or less still schedules a
        // one-second delay.
        final int interval = Math.max(1, owner.getInterval());
        job = AgentConfigFacade.getExecutor().scheduleWithFixedDelay(this, interval, interval, AgentTimeUnit.SECONDS);
    }

    public void run() {
        busy = true;
        try {
            collector.run();
            // Copying and clearing happen in one step under the list's lock, while handing batches
            // to the owner happens outside it.
            final ArrayList<ArrayList<TrackedObject>> batches;
            synchronized (CollectionConstants.trackedCollections) {
                batches = new ArrayList<ArrayList<TrackedObject>>(CollectionConstants.trackedCollections);
                CollectionConstants.trackedCollections.clear();
            }
            for (ArrayList<TrackedObject> batch : batches) {
                owner.addBatch(batch);
            }
            if (logger.isDebugEnabled()) {
                logger.debug(String.valueOf(batches.size()));
            }
        } finally {
            // Reset in finally, so an exception from the cache or the owner does not leave the job
            // reported as busy.
            busy = false;
        }
    }

    /**
     * @param summary what to log on stopping, or null
     */
    public synchronized void stop(String summary) {
        if (job != null) {
            // cancel(false) lets a run in progress finish. Clearing job lets a later start
            // schedule again.
            job.cancel(false);
            job = null;
        }
        if (summary != null) {
            logger.info(summary);
        }
    }

    public boolean isIdle() {
        // Idle only when no run is executing and no batch waits in the shared list.
        if (busy) {
            return false;
        }
        synchronized (CollectionConstants.trackedCollections) {
            return CollectionConstants.trackedCollections.isEmpty();
        }
    }
}
