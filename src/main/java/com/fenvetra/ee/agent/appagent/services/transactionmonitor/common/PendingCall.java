/*
 * Holds what a call timeout monitor keeps about one outstanding call: its id, two flags and its
 * start time, all fixed once constructed.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * A call that waits for its answer, watched for its timeout.
 */
class PendingCall {
    final CallTimeoutMonitor monitor;
    final String callId;
    final boolean reportEntry;
    final boolean attached;
    final long startTime;

    PendingCall(CallTimeoutMonitor monitor, String callId, boolean reportEntry, boolean attached, long startTime) {
        this.monitor = monitor;
        this.callId = callId;
        this.reportEntry = reportEntry;
        this.attached = attached;
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // For example, id "abc" and start 1000 give "abc since 1000".
        return callId + " since " + startTime;
    }
}
