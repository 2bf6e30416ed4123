package com.fenvetra.ee.util.collections;

/**
 * A key and its value, kept in an ObjectPool for reuse.
 */
public class PoolEntry<K, V> {

    /**
     * Public and mutable, so a pooled entry is refilled in place.
     */
    public K key;

    public V value;

    /**
     * Drops the key and the value, so that a pooled entry holds on to neither.
     */
    public void reset() {
        key = null;
        value = null;
    }
}
