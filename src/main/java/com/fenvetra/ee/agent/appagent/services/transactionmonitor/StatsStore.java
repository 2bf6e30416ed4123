/*
 * Keeps one StatsEntry for each destination and detail, in the order they first arrived. The
 * prototype creates each entry the first time its key is seen, and every later record is added to
 * that entry. All three methods lock the store, so records from many threads and a reader's copy
 * never interleave.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The entries of a top summary, one for each destination and detail, made from a prototype entry.
 */
final class StatsStore {
    private final StatsEntry prototype;
    private final Map<String, StatsEntry> entries = new LinkedHashMap<String, StatsEntry>();

    StatsStore(StatsEntry prototype) {
        this.prototype = prototype;
    }

    synchronized StatsEntry record(String destination, String detail, int type, int calls, int total, int max,
                                   int min) {
        final String key = destination + '\n' + detail;
        StatsEntry entry = entries.get(key);
        if (entry == null) {
            // The type is fixed only here, at creation. A later record under the same key with
            // another type is added to the first entry.
            entry = prototype.create(destination, detail, type);
            entries.put(key, entry);
        }
        entry.record(calls, total, max, min);
        return entry;
    }

    synchronized StatsEntry[] getEntries() {
        return entries.values().toArray(new StatsEntry[entries.size()]);
    }

    synchronized int size() {
        return entries.size();
    }
}
