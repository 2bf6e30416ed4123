package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ExitCallMaps;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes the maps of a thread's snapshot exit calls, and hands over the maps that a recorder holds.
 */
public final class ExitCallMapFactory {

    private ExitCallMapFactory() {
    }

    /**
     * ConcurrentHashMap takes no null key or value, so callers must not put null into this map.
     */
    public static Map<String, SnapshotExitCall> newConcurrentMap() {
        return new ConcurrentHashMap<String, SnapshotExitCall>();
    }

    /**
     * @return the recorder's calls, batch calls, previous calls and previous batch calls (each may be null)
     */
    public static Map[] drain(ExitCallRecorder recorder) {
        final ExitCallMaps store = recorder.getJdbcStore();
        // The array order is fixed and callers read it by index: 0 calls, 1 batch calls, 2
        // previous calls, 3 previous batch calls.
        return new Map[] { store.getCalls(false), store.getBatchCalls(false), store.getPreviousCalls(),
                store.getPreviousBatchCalls() };
    }
}
