package com.fenvetra.ee.agent.appagent.services.snapshot;

import java.util.ArrayList;

/**
 * Holds the completed snapshots until the call graph task takes them, builds their call graphs and reports them.
 */
public interface CallGraphQueue {

    /**
     * @return false when the snapshot was not kept
     */
    boolean offer(SnapshotProperties properties);

    /**
     * Takes at most maxRequestedSize snapshots for one run of the call graph task.
     */
    ArrayList<SnapshotProperties> drain(int maxRequestedSize);

    boolean clear();

    /**
     * Counts a snapshot that was reported (hit) or dropped.
     */
    void recordEvent(SnapshotProperties properties, boolean hit);
}
