/*
 * Records the current snapshot-tuning statics of SnapshotService2 and ExitCallContext2 when an
 * instance is built, and restoreSettings writes those values back. The field initializers do the
 * capture, so an instance must be created before the settings are changed.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallContext2;
import com.fenvetra.ee.util.javaspecific.FailureCounter;

class SettingsSnapshot
{
  int savedStackLimit = SnapshotService2.snapshotBufferSize;
  int savedMinDuration = SnapshotService2.snapshotQueue.getValue();
  int savedCounter = SnapshotService2.exitQueue.getValue();
  int savedCallTimeThreshold = SnapshotService2.callTimeThreshold;
  int savedMaxCallStackDepth = SnapshotService2.maxCallStackDepth;
  int savedMaxExitCalls = SnapshotService2.maxExitCalls;
  int savedExitCallLimit = ExitCallContext2.hotSnapshot;
  int savedMaxTraceCount = SnapshotService2.maxTraceCount;
  int savedSnapshotWeight = SnapshotService2.snapshotWeight;
  int savedTransactionSampleRate = SnapshotService2.transactionSampleRate;
  int savedSnapshotIntervalMs = SnapshotService2.snapshotIntervalMs;

  /**
   * Writes back all eleven captured values, and repeated calls write the same values each time.
   */
  void restoreSettings()
  {
    SnapshotService2.snapshotBufferSize = this.savedStackLimit;
    // The two counters are restored by installing new FailureCounter objects with the saved
    // values, so code still holding the previous counter instances does not see the restored
    // value.
    SnapshotService2.snapshotQueue = new FailureCounter(this.savedMinDuration);
    SnapshotService2.exitQueue = new FailureCounter(this.savedCounter);
    SnapshotService2.callTimeThreshold = this.savedCallTimeThreshold;
    SnapshotService2.maxCallStackDepth = this.savedMaxCallStackDepth;
    SnapshotService2.maxExitCalls = this.savedMaxExitCalls;
    ExitCallContext2.hotSnapshot = this.savedExitCallLimit;
    SnapshotService2.maxTraceCount = this.savedMaxTraceCount;
    SnapshotService2.snapshotWeight = this.savedSnapshotWeight;
    SnapshotService2.transactionSampleRate = this.savedTransactionSampleRate;
    SnapshotService2.snapshotIntervalMs = this.savedSnapshotIntervalMs;
  }
}
