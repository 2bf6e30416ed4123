package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.util.javaspecific.SafeMap;

import java.util.Map;

/**
 * Tells which exit call maps of a reported snapshot go back to the agent's pool of maps.
 */
public class SnapshotMapUtils {

    /**
     * Only maps of the SafeMap type count as pooled; any other map, and null, gives false.
     */
    public static boolean isPrunable(Map<String, ?> exitCalls) {
        return exitCalls instanceof SafeMap;
    }

    public static boolean isPrunableMaps(Map<String, ? extends Map<String, ?>> exitCallMaps) {
        return exitCallMaps instanceof SafeMap;
    }
}
