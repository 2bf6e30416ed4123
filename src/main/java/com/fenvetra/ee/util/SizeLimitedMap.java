package com.fenvetra.ee.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map of at most maxSize entries: a new entry past that drops the one least recently used.
 */
public class SizeLimitedMap<K, V> extends LinkedHashMap<K, V> {

    private static final long serialVersionUID = 1L;

    private final int maxSize;

    public SizeLimitedMap(int maxSize) {
        // Access order, so get counts as a use: with maxSize 2, put a, put b, get a, put c drops
        // b.
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
