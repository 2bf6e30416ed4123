package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

/**
 * Why a call stack sample was not taken.
 */
public enum CallStackSampler$QualityTracker$SnapshotDropReason {
    /**
     * Used as EnumMap keys in QualityTracker, so declaration order sets the print order.
     */
    CALLGRAPH_GEN_LIMIT,
    SNAPSHOT_COUNT_TRACKER_LIMIT,
    SNAPSHOT_STOPPED
}
