package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * Limits of what one snapshot holds.
 */
public class SnapshotLimits {
    /**
     * The exit calls of one kind that a snapshot merges into one before it keeps them apart.
     */
    public static final int MAX_MERGED_EXIT_CALLS = 50;
}
