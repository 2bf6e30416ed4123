package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

/**
 * A snapshot count tracker that also samples the transactions with errors.
 */
public interface ErrorSamplingCountTracker extends SnapshotCountTracker {
}
