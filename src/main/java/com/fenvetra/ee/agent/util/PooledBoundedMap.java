package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.collections.ObjectPool;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;

/**
 * A bounded map of a call cache; the caller's pool keeps the exit call records
 * that its values are read from.
 */
public class PooledBoundedMap<K, V> extends SimpleBoundedMap<K, V> {
    /**
     * Capacity and policy bound the map just as in the simple bounded map.
     */
    public PooledBoundedMap(ObjectPool pool, int capacity, BoundsPolicy policy, String applicationName, String tierName) {
        super(capacity, policy, applicationName, tierName);
    }
}
