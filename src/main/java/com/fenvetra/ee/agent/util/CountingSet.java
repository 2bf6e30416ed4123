/*
 * Counts occurrences of each distinct element and allows concurrent increments without a lock.
 */
package com.fenvetra.ee.agent.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The distinct elements seen, each with how often it was seen.
 */
public class CountingSet<T> {
    private final Map<T, AtomicInteger> counts = new ConcurrentHashMap<T, AtomicInteger>();

    public int increment(T element) {
        AtomicInteger count = counts.get(element);
        if (count == null) {
            AtomicInteger created = new AtomicInteger();
            // When two threads meet a new element, both create a counter, but putIfAbsent keeps
            // the first one and the other thread adopts it, so no increment is lost. The cast
            // holds because counts is always a ConcurrentHashMap.
            count = ((ConcurrentHashMap<T, AtomicInteger>) counts).putIfAbsent(element, created);
            if (count == null) {
                count = created;
            }
        }
        // Returns the count after this increment, so an element's first increment returns 1.
        return count.incrementAndGet();
    }

    public boolean contains(T element) {
        return counts.containsKey(element);
    }

    public int size() {
        return counts.size();
    }

    public void clear() {
        counts.clear();
    }
}
