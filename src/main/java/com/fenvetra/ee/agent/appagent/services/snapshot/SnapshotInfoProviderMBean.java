/*
 * Describes the snapshot statistics as a management interface. Under the standard MBean naming
 * rules, each is/get method becomes a read-only attribute, setDetailMode makes DetailMode writable
 * as well, and resetCounts is exposed as an operation that callers can invoke.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * What the snapshot statistics show on the platform MBean server.
 */
public interface SnapshotInfoProviderMBean {

    boolean isDetailMode();

    void setDetailMode(boolean detailMode);

    boolean isShowRawSQL();

    int getMinDurationForJDBCCallSample();

    int getMinDurationForJDBCResultSetIterationSample();

    int getMinDurationForCustomActivityHandOffCallSample();

    boolean isShouldOptimizeCustomActivityHandOffCallForSampling();

    int getNumberOfShapshotsCurrentlyRunning();

    int getNumberOfSnapshotsCompleted();

    int getNumberOfDroppedCallstackSamples();

    int getNumberOfCallstackSamplesTaken();

    String getNumberOfSnapshotsCompletedByTransaction();

    String getNumberOfSnapshotsCompletedByPolicy();

    void resetCounts();
}
