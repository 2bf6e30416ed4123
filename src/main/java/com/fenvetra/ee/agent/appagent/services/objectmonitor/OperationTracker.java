package com.fenvetra.ee.agent.appagent.services.objectmonitor;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionLimits;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.Scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the object monitor's properties ask of it: the methods whose calls are counted (with their limit), the timed
 * and overridden operations by class and method, the collection quota, and the expiry of the objects of a memory
 * entry that it schedules on the object store.
 */
public class OperationTracker {
    private final ObjectStore objectStore;
    private final Scheduler scheduler;
    private final Map<String, Integer> trackedMethods = new ConcurrentHashMap<String, Integer>();
    private final Map<String, Integer> timedOperations = new ConcurrentHashMap<String, Integer>();
    private final Map<String, String> overrides = new ConcurrentHashMap<String, String>();

    public OperationTracker(ObjectStore objectStore, Scheduler scheduler) {
        this.objectStore = objectStore;
        this.scheduler = scheduler;
    }

    public void trackMethod(String className, String methodName, int count) {
        // Keyed as "class.method". A repeat replaces the earlier count.
        trackedMethods.put(className + '.' + methodName, Integer.valueOf(count));
    }

    public void addTimedOperation(String className, String methodName, int seconds) {
        timedOperations.put(className + '.' + methodName, Integer.valueOf(seconds));
    }

    public void addOverride(String className, String methodName) {
        // There is one override per class, so a second method for the same class replaces the
        // first.
        overrides.put(className, methodName);
    }

    public void setQuota(int maxElements, int maxCollections) {
        // These are static limits, so the quota applies to all collection tracking in the process,
        // not just this tracker.
        CollectionLimits.maxElements = maxElements;
        CollectionLimits.maxCollections = maxCollections;
    }

    /**
     * Drops all objects of the entry after the delay.
     */
    public void scheduleCleanup(final long id, final String name, long delayMillis, final long max) {
        scheduler.scheduleOnce(new JavaSpecificHook() {
            public void run() {
                // An age limit of 0 drops everything reported before now, up to max. The cast
                // keeps -1 as -1, which means no cap.
                objectStore.applyMaxAge(id, name, 0, (int) max);
            }
        }, delayMillis, AgentTimeUnit.MILLISECONDS);
    }

    /**
     * Drops, each timeout, the objects of the entry that were not accessed for the timeout.
     */
    public void scheduleTimeout(final long id, final String name, final int timeoutMillis, final long max) {
        scheduler.scheduleAtFixedRate(new JavaSpecificHook() {
            public void run() {
                // The first delay and the period both equal the timeout. Example: a timeout of
                // 30000 runs at 30 s, 60 s, 90 s and so on.
                objectStore.applyTimeout(id, name, timeoutMillis, (int) max);
            }
        }, timeoutMillis, timeoutMillis, AgentTimeUnit.MILLISECONDS);
    }

    /**
     * Drops, each period, the objects of the entry that are older than the period.
     */
    public void scheduleLatency(final long id, final String name, final int maxAgeMillis, final long max) {
        scheduler.scheduleAtFixedRate(new JavaSpecificHook() {
            public void run() {
                objectStore.applyMaxAge(id, name, maxAgeMillis, (int) max);
            }
        }, maxAgeMillis, maxAgeMillis, AgentTimeUnit.MILLISECONDS);
    }

    public void clearInstanceCounts() {
        // Only the counted and timed methods are cleared. Overrides stay.
        trackedMethods.clear();
        timedOperations.clear();
    }

    public void clearCollections() {
        // This clears the store's objects for every id, not only the entries this tracker
        // scheduled.
        objectStore.clearObjects();
    }

    public void clearCustomMemory() {
        objectStore.clearAccesses();
    }
}
