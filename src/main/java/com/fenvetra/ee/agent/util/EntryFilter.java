package com.fenvetra.ee.agent.util;

/**
 * Tells a cache which expired entries it keeps.
 */
public interface EntryFilter<K, V> {
    /**
     * Returns true to keep this expired entry in the cache.
     */
    boolean shouldRetain(K key, V value);
}
