package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the exit calls of a snapshot that a language agent reported.
 */
public class ExitCallCollector {
    private final List<SnapshotExitCall> exitCalls = new ArrayList<SnapshotExitCall>();

    public synchronized void addExitCall(SnapshotExitCall exitCall) {
        exitCalls.add(exitCall);
    }

    public synchronized List<SnapshotExitCall> getExitCalls() {
        return new ArrayList<SnapshotExitCall>(exitCalls);
    }
}
