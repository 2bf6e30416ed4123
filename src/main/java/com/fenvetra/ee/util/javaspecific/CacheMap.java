package com.fenvetra.ee.util.javaspecific;

import java.util.concurrent.ConcurrentMap;

/**
 * A concurrent map that may drop entries of its own accord, as a cache does.
 */
public interface CacheMap<K, V> extends ConcurrentMap<K, V> {
}
