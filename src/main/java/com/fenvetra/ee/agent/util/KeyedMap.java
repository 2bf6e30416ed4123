package com.fenvetra.ee.agent.util;

import java.util.Map;

/**
 * A map of configurations by their id.
 */
public interface KeyedMap<K, V> extends Map<K, V> {
}
