package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.controller.api.constants.CallType;

/**
 * A call that the snapshots show as a call of a kind: the name it is shown under and its call type.
 */
public class SnapshotRef {
    /**
     * May be a target class rather than the call's own name; see
     * SnapshotRegistry.recordCallWithTarget.
     */
    private final String name;
    private final CallType detail;

    public SnapshotRef(String name, CallType detail) {
        this.name = name;
        this.detail = detail;
    }

    public String getName() {
        return name;
    }

    public CallType getDetail() {
        return detail;
    }
}
