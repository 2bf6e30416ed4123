package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Takes the events that a bounded event queue has no room for, with a message to trace.
 */
public interface SnapshotSink {

    void submit(Object event, String traceMessage);
}
