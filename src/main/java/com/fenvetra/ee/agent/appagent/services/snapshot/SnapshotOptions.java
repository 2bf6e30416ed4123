package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * The options of a diagnostic session that its snapshots carry: how deep they capture the call graph.
 */
public class SnapshotOptions {
    /**
     * Read by SnapshotProperties as the call graph level; a snapshot without options reports level
     * 0.
     */
    private final int captureLevel;

    public SnapshotOptions(int captureLevel) {
        this.captureLevel = captureLevel;
    }

    public int getCaptureLevel() {
        return captureLevel;
    }
}
