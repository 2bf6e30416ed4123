/*
 * Gathers TrackedObject wrappers into a current batch guarded by this instance's lock. add passes
 * a batch on as soon as it reaches the batch size. The scheduled run passes on whatever has built
 * up each interval, after dropping collected or over-age objects. Passing on appends the batch to
 * CollectionConstants.trackedCollections under that list's own lock. close stops both paths and
 * cancels the job.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Gathers the objects that the collection monitor tracks in batches: a batch goes to the tracked collections when
 * it is full, or at the latest each interval; objects garbage collected or older than the maximum age are dropped.
 */
public class CollectionCache implements JavaSpecificHook {
    private final int maxAgeSeconds;
    private final int batchSize;
    private final Logger logger;
    private final ScheduledHandle flushJob;
    private ArrayList<TrackedObject> batch = new ArrayList<TrackedObject>();
    private volatile boolean closed;

    public CollectionCache(int initialDelaySeconds, int maxAgeSeconds, int batchSize, int intervalSeconds,
                           Scheduler scheduler, Logger logger) {
        this.maxAgeSeconds = maxAgeSeconds;
        // A batch size below one becomes one, so every add passes its object on at once.
        this.batchSize = Math.max(1, batchSize);
        this.logger = logger;
        // Scheduled in the constructor, so run can fire from the initial delay on; an interval
        // below one second becomes one.
        this.flushJob = scheduler.scheduleAtFixedRate(this, initialDelaySeconds, Math.max(1, intervalSeconds),
                AgentTimeUnit.SECONDS);
    }

    public void add(Object o) {
        ArrayList<TrackedObject> full = null;
        synchronized (this) {
            if (closed) {
                return;
            }
            batch.add(new TrackedObject(o));
            // With a batch size of 3, the third add takes the three-element list away and starts
            // an empty one for later adds.
            if (batch.size() >= batchSize) {
                full = batch;
                batch = new ArrayList<TrackedObject>();
            }
        }
        // Done outside this instance's lock, so adders are not held up while the tracked
        // collections' lock is taken.
        if (full != null) {
            handOver(full);
        }
    }

    public void run() {
        final ArrayList<TrackedObject> current;
        synchronized (this) {
            if (closed || batch.isEmpty()) {
                return;
            }
            current = batch;
            batch = new ArrayList<TrackedObject>();
        }
        // With a maximum age of 60, anything tracked more than 60000 ms ago is dropped; batches
        // filled by add are passed on without this filter.
        final long oldest = System.currentTimeMillis() - maxAgeSeconds * 1000L;
        for (Iterator<TrackedObject> it = current.iterator(); it.hasNext(); ) {
            final TrackedObject tracked = it.next();
            if (tracked.getTarget() == null || tracked.getTrackedAt() < oldest) {
                it.remove();
            }
        }
        // A batch whose objects were all dropped is not passed on.
        if (!current.isEmpty()) {
            handOver(current);
        }
    }

    private void handOver(ArrayList<TrackedObject> full) {
        synchronized (CollectionConstants.trackedCollections) {
            CollectionConstants.trackedCollections.add(full);
        }
        if (logger.isDebugEnabled()) {
            logger.debug(String.valueOf(full.size()));
        }
    }

    public void stop() {
        close();
    }

    public synchronized void close() {
        // After this, add and run return at once, and objects still in the batch are discarded
        // without being passed on.
        closed = true;
        batch.clear();
        flushJob.cancel(false);
    }
}
