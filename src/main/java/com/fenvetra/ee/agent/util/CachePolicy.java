package com.fenvetra.ee.agent.util;

/**
 * Tells a cache which entries it may evict.
 */
public interface CachePolicy<K, V> {
    /**
     * True lets the cache evict this entry.
     */
    boolean isEvictable(K key, V value);
}
