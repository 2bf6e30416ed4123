package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

/**
 * A snapshot count tracker that samples the transactions without regard to their errors.
 */
public interface BasicCountTracker extends SnapshotCountTracker {
}
