package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.javaspecific.SafeMap;

import java.util.Map;

/**
 * Helper methods for the nested maps of snapshot exit calls.
 */
public class SnapshotMaps
{
    /**
     * Releases each inner map and then the outer map.
     *
     * @param callsMap the nested map of snapshot exit calls
     */
    static void flushMaps(final Map<String, Map<String, SnapshotExitCall>> callsMap)
    {
        boolean stop= AbstractJdbcInterceptor.loopGuard;
        for (Map<String, SnapshotExitCall> callMap : callsMap.values())
        {
            CollectionUtils.release((SafeMap) callMap);
            if(stop)
                break;
        }
        CollectionUtils.release((SafeMap) callsMap);
    }

    /**
     * @return a new nested map of snapshot exit calls
     */
    static Map<String, Map<String, SnapshotExitCall>> newSnapshotMap()
    {
        return CollectionUtils.newMap(4);
    }
}
