/*
 * Holds four maps of snapshot exit calls keyed by two string levels: current and previous single
 * calls, and current and previous batch calls. The two current maps are created lazily on request,
 * as concurrent snapshot maps or plain small maps depending on the concurrent flag, while the two
 * previous maps are only ever assigned through setters. release flushes and drops all four, but
 * only in concurrent mode.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.collections.CollectionUtil;

import java.util.Map;

public class ExitCallMaps {
    Map<String, Map<String, SnapshotExitCall>> firstCallMap;
    Map<String, Map<String, SnapshotExitCall>> secondCallMap;
    Map<String, Map<String, SnapshotExitCall>> thirdCallMap;
    Map<String, Map<String, SnapshotExitCall>> fourthCallMap;

    public boolean isConcurrent() {
        return concurrent;
    }

    /**
     * Initialized from the runtime threading mode, but the constructor always overwrites it,
     * because field initializers run before the constructor body.
     */
    boolean concurrent = !AgentRuntime.getInstance().isSingleThreaded();

    public ExitCallMaps(boolean concurrent) {
        this.concurrent = concurrent;
    }

    /**
     * With create false this returns null until the map has been made or set, so callers must
     * handle null.
     */
    public Map<String, Map<String, SnapshotExitCall>> getCalls(boolean create) {
        if (create && null == firstCallMap) {
            if (concurrent) {
                firstCallMap = SnapshotMaps.newSnapshotMap();

                if (AbstractJdbcInterceptor.debugEnabled) {
                    firstCallMap = CollectionUtil.newMap(4);
                }
            } else {
                // Single-threaded mode uses a plain map with an initial size of 4.
                firstCallMap = CollectionUtil.newMap(4);
            }
        }
        return firstCallMap;
    }

    /**
     * Stores the given map as is, including null, which makes the next getCalls(true) build a
     * fresh one.
     */
    public void setCalls(Map<String, Map<String, SnapshotExitCall>> firstCallMap) {
        this.firstCallMap = firstCallMap;
    }

    public Map<String, Map<String, SnapshotExitCall>> getPreviousCalls() {
        return secondCallMap;
    }

    public void setPreviousCalls(Map<String, Map<String, SnapshotExitCall>> secondCallMap) {
        this.secondCallMap = secondCallMap;
    }

    /**
     * Follows the same lazy creation rule as getCalls, for batch calls.
     */
    public Map<String, Map<String, SnapshotExitCall>> getBatchCalls(boolean create) {
        if (create && thirdCallMap == null) {
            if (concurrent) {
                thirdCallMap = SnapshotMaps.newSnapshotMap();

                if (AbstractJdbcInterceptor.debugEnabled) {
                    thirdCallMap = CollectionUtil.newMap(4);
                }
            } else {
                thirdCallMap = CollectionUtil.newMap(4);
            }
        }
        return thirdCallMap;
    }

    public void setBatchCalls(Map<String, Map<String, SnapshotExitCall>> thirdCallMap) {
        this.thirdCallMap = thirdCallMap;
    }

    public Map<String, Map<String, SnapshotExitCall>> getPreviousBatchCalls() {
        return fourthCallMap;
    }

    public void setPreviousBatchCalls(Map<String, Map<String, SnapshotExitCall>> fourthCallMap) {
        this.fourthCallMap = fourthCallMap;
    }

    /**
     * In non-concurrent mode this does nothing, leaving all four maps and their contents in place.
     */
    public void release() {
        if (concurrent) {
            clearMap(firstCallMap);
            clearMap(thirdCallMap);
            clearMap(secondCallMap);
            clearMap(fourthCallMap);
            firstCallMap = null;
            thirdCallMap = null;
            secondCallMap = null;
            fourthCallMap = null;
        }
    }

    /**
     * Null maps, such as ones never created, are skipped rather than flushed.
     */
    private void clearMap(Map<String, Map<String, SnapshotExitCall>> map) {
        if (map != null) {
            SnapshotMaps.flushMaps(map);
        }
    }
}
