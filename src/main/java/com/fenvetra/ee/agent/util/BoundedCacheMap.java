package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.javaspecific.CacheMap;

/**
 * A bounded cache under the cache map interface.
 */
public class BoundedCacheMap<K, V> extends BoundedCache<K, V> implements CacheMap<K, V> {
    /**
     * Uses the default bounds policy and no monitor.
     */
    public BoundedCacheMap(int capacity, String applicationName, String tierName) {
        super(capacity, applicationName, tierName);
    }
}
