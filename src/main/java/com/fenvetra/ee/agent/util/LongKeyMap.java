package com.fenvetra.ee.agent.util;

/**
 * Configurations looked up by a numeric id.
 */
public interface LongKeyMap {
    /**
     * Looks up the configuration stored under the given numeric id.
     */
    Object get(Object key);
}
