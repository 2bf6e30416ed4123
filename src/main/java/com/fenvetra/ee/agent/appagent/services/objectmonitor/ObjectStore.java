package com.fenvetra.ee.agent.appagent.services.objectmonitor;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryMonitor;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The objects of the monitored memory entries that the instrumented classes reported, each with when it was first
 * reported and last accessed, held weakly; a timeout or a maximum age drops those of an entry that are past it.
 */
public class ObjectStore {
    private static final Logger LOG = Logger.getLogger(ObjectStore.class);
    /**
     * These are indexes into each object's long[2]: slot 0 is when it was first reported, slot 1
     * is when it was last accessed.
     */
    private static final int CREATED = 0;
    private static final int ACCESSED = 1;

    private final MemoryMonitor memoryMonitor;
    /**
     * For each monitored id, the objects sit in a WeakHashMap, so an object that is garbage
     * collected leaves without any expiry.
     */
    private final Map<Long, Map<Object, long[]>> objectsById = new ConcurrentHashMap<Long, Map<Object, long[]>>();
    /**
     * Accesses are kept apart from objects so the two can be cleared separately.
     */
    private final Map<Long, Map<Object, long[]>> accessesById = new ConcurrentHashMap<Long, Map<Object, long[]>>();

    public ObjectStore(MemoryMonitor memoryMonitor) {
        this.memoryMonitor = memoryMonitor;
    }

    public void recordObject(Object target) {
        record(objectsById, target);
    }

    /**
     * An access of a custom memory structure, of the size it has now.
     */
    public void recordAccess(Object target, int size) {
        // Only an access that was recorded and has a positive size goes to the memory monitor. A
        // size of 0 still moves the access time.
        if (record(accessesById, target) && size > 0) {
            memoryMonitor.trackObject(target, size, ApplicationDiagnosticDataType.TRACKED_OBJECT);
        }
    }

    private boolean record(Map<Long, Map<Object, long[]>> store, Object target) {
        if (target == null) {
            return false;
        }
        // An object registered on its own comes first. Otherwise the id registered for its exact
        // class name is used, and subclasses do not match it.
        Long id = memoryMonitor.getIdFor(target);
        if (id == null) {
            id = memoryMonitor.getIdForClass(target.getClass().getName());
        }
        if (id == null) {
            return false;
        }
        Map<Object, long[]> objects = store.get(id);
        if (objects == null) {
            store.put(id, objects = new WeakHashMap<Object, long[]>());
        }
        final long now = System.currentTimeMillis();
        // WeakHashMap has no locking of its own, so every use locks the inner map. expire() takes
        // the same lock.
        synchronized (objects) {
            final long[] times = objects.get(target);
            if (times == null) {
                // A new object gets both times set to now. A repeat only moves the access time.
                objects.put(target, new long[] {now, now});
            } else {
                times[ACCESSED] = now;
            }
        }
        return true;
    }

    /**
     * Drops the objects of the entry that were not accessed for the timeout; at most max of them when max is not
     * negative.
     */
    public int applyTimeout(long id, String name, int timeoutMillis, int max) {
        return expire(id, name, ACCESSED, timeoutMillis, max);
    }

    /**
     * Drops the objects of the entry that were first reported longer ago than the maximum age.
     */
    public int applyMaxAge(long id, String name, int maxAgeMillis, int max) {
        return expire(id, name, CREATED, maxAgeMillis, max);
    }

    private int expire(long id, String name, int time, int limitMillis, int max) {
        // Anything whose chosen time is before now minus the limit goes. Example: with limit 60000
        // at now 100000, times below 40000 are dropped. A limit of 0 drops everything earlier than
        // now.
        final long oldest = System.currentTimeMillis() - limitMillis;
        int dropped = 0;
        // Both stores use the same id, and max caps the total dropped across both.
        for (Map<Long, Map<Object, long[]>> store : new Map[] {objectsById, accessesById}) {
            final Map<Object, long[]> objects = store.get(id);
            if (objects == null) {
                continue;
            }
            synchronized (objects) {
                // A negative max means no cap, and a max of 0 drops nothing.
                for (Iterator<long[]> it = objects.values().iterator(); it.hasNext() && (max < 0 || dropped < max); ) {
                    if (it.next()[time] < oldest) {
                        it.remove();
                        dropped++;
                    }
                }
            }
        }
        if (dropped > 0 && LOG.isDebugEnabled()) {
            LOG.debug(name + id + ": " + dropped);
        }
        return dropped;
    }

    public void clearObjects() {
        objectsById.clear();
    }

    public void clearAccesses() {
        accessesById.clear();
    }

    public void clear() {
        clearObjects();
        clearAccesses();
    }
}
