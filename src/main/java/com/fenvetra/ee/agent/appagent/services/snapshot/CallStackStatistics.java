package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * The counts of the snapshots and call stack samples that the agent took and dropped.
 */
public interface CallStackStatistics {

    void setDetailMode(boolean detailMode);

    void incrementCallstackSamplesTaken();

    void incrementDroppedCallstackSamples();

    /**
     * Counted per business transaction name and policy name.
     */
    void incrementCompletedShapshots(String btName, String policyName);
}
