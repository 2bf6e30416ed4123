/*
 * Carries a persisted request about one node: its id, a capture time in seconds and a timestamp.
 * getDefaultValue supplies an instance with capture time 0.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.Persisted;

@Persisted
public class ProcessSnapshotNodeRequest extends APersistentObject {

  @Persisted
  private static final long serialVersionUID = 1L;

  @Persisted
  private long nodeId;

  @Persisted
  private int captureTimeInSeconds;
  
  @Persisted
  private long timestamp;

  public long getNodeId() {
    return nodeId;
  }

  public void setNodeId(long nodeId) {
    this.nodeId = nodeId;
  }

  public int getCaptureTimeInSeconds() {
    return captureTimeInSeconds;
  }

  public void setCaptureTimeInSeconds(int captureTimeInSeconds) {
    this.captureTimeInSeconds = captureTimeInSeconds;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * Returns a new instance on each call. nodeId and timestamp stay at 0, and captureTimeInSeconds
   * is set to 0 explicitly, which matches its field default.
   */
  public static ProcessSnapshotNodeRequest getDefaultValue(){
    ProcessSnapshotNodeRequest processSnapshotNodeRequest = new ProcessSnapshotNodeRequest();
    processSnapshotNodeRequest.setCaptureTimeInSeconds(0);
    return processSnapshotNodeRequest;
  }
}
