package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * The snapshot policy that the agent hands to its call stack collector.
 */
public interface Snapshotter extends SnapshotService {
}
