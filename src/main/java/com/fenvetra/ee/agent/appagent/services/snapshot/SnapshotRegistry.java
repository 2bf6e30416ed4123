package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciId;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.CallTarget;
import com.fenvetra.ee.controller.api.constants.CallType;

import java.lang.instrument.Instrumentation;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The calls that the snapshots show as calls of a kind, by the name the call graph finds them under.
 */
public class SnapshotRegistry {
    /**
     * A concurrent map, so recording and lookup need no lock.
     */
    private final Map<String, SnapshotRef> calls = new ConcurrentHashMap<String, SnapshotRef>();

    public SnapshotRegistry(BciId bciId, Instrumentation instrumentation) {
    }

    public void recordCall(CallTarget target, CallType callType) {
        // A later record under the same name replaces the earlier one.
        calls.put(target.getName(), new SnapshotRef(target.getName(), callType));
    }

    /**
     * Shows the calls of the method as calls of the target class.
     */
    public void recordCallWithTarget(String methodName, CallType callType, String targetClass) {
        // Keyed by the method name but shown under the target class name.
        calls.put(methodName, new SnapshotRef(targetClass, callType));
    }

    /**
     * Matches the exact key only.
     */
    public boolean hasCall(String signature) {
        return calls.containsKey(signature);
    }

    public SnapshotRef lookup(String name) {
        return calls.get(name);
    }
}
