/*
 * Keeps CallSiteStats reachable two ways: by a pair of names, through a concurrent map from the
 * first name to a NamedEntryRegistry holding entries by the second, and by integer index, through
 * 64 lazily allocated buckets of 16384 entries. put negates the id it receives, reuses or creates
 * the stats for the name pair, records the index on it via addOffset and stores it under that
 * index, so several indices can share one entry.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.util.javaspecific.SafeMap;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class SnapshotIndex {

    private static final int BUCKET_SHIFT_UNUSED = 64;
    private static final int BUCKET_BITS = 14;
    private static final int BUCKET_SIZE = 1 << BUCKET_BITS;
    private static final int BUCKET_MASK = BUCKET_SIZE -1;
    /**
     * 64 buckets of 16384 ids give MAX_KEY = 1,048,576, and put refuses negated ids at or above
     * it.
     */
    private static final int MAX_KEY = BUCKET_SIZE * BUCKET_SHIFT_UNUSED;

    private final ConcurrentHashMap<String, NamedEntryRegistry> m_namesToEntries;
    private final CallSiteStats[][] buckets;
    private int maxKey;
    private final HotspotTable ownerService;

    public SnapshotIndex(HotspotTable owner) {
        m_namesToEntries = new SafeMap<String, NamedEntryRegistry>(2048);
        buckets = new CallSiteStats[BUCKET_SHIFT_UNUSED][];
        maxKey = -1;
        ownerService = owner;
    }


    /**
     * Enter method stats.
     */
    public boolean put(int id, String operation, String type) {
        // negate id.
        id = 0 - id;
        if (id >= MAX_KEY) {
            // ids beyond the table are not stored.
            return false;
        }
        // Example: put(-20000, ...) gives id 20000, stored in bucket 20000 >> 14 = 1 at position
        // 20000 & 16383 = 3616.
        int key1 = id >> BUCKET_BITS;
        int key2 = id & BUCKET_MASK;
        CallSiteStats[] bucket = buckets[key1];
        if (bucket == null) {
            bucket = new CallSiteStats[BUCKET_SIZE];
            buckets[key1] = bucket;
        }
        CallSiteStats mstats = find(operation,type);
        if (mstats == null) {
            NamedEntryRegistry entry = m_namesToEntries.get(operation);
            // putIfAbsent followed by a fresh get leaves one registry per name, even when two
            // threads add the same name together.
            if (entry == null) {
                m_namesToEntries.putIfAbsent(operation, new NamedEntryRegistry(operation, ownerService));
                entry = m_namesToEntries.get(operation);
            }
            mstats = entry.getOrCreateEntry(type);
            mstats.addOffset(id);
            if (CallSiteStats.debugCounter != 0)
            {
                mstats.addOffset(id);
            }
        }
        else {
            mstats.addOffset(id);
        }

        bucket[key2] = mstats;
        maxKey =
            Math.max(id, maxKey);
        return true;

    }

    /**
     * -1 until the first successful put, afterwards the largest index stored.
     */
    public int getMaxKey() {
        return maxKey;
    }

    public CallSiteStats find(String className, String methodName) {
        NamedEntryRegistry entry = m_namesToEntries.get(className);
        if (entry == null) {
            return null;
        }
        return entry.getEntry(methodName);
    }

    /**
     * Retrieves the stats entry for the given id.
     */
    public CallSiteStats get(int id) {
        // Takes the index put stored under, which is the negation of the id that was passed to
        // put.
        CallSiteStats[] bucket = buckets[id >> BUCKET_BITS];
        return bucket == null ? null : bucket[id & BUCKET_MASK];
    }

    public Iterator<CallSiteStats> iterator() {
        return new CallSiteStatsIterator(m_namesToEntries.values());
    }
}
