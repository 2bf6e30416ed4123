package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

/**
 * The snapshot exit call that a thread's exit call recorder keeps for reuse, reset between calls.
 */
public class RequestDataStore$SnapshotExitCallLocal extends SnapshotExitCall {

    public RequestDataStore$SnapshotExitCallLocal(ExitCallRecorder recorder) {
        // Starts as an empty snapshot exit call, to be filled for each recorded call.
        super();
    }
}
