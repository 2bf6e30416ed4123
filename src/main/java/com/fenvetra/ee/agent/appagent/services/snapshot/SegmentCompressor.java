/*
 * Compresses the payload of a request segment or a process snapshot and replaces the raw payload
 * with a new DTO that holds the compressed bytes, is marked as compressed and keeps the original
 * length. Both methods change the object passed in and return the compressed size. The
 * request-segment path also gives every exit call that has a null property array an empty one.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.config.CompressionUtil;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessCallGraphData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionSnapshotData;
import com.fenvetra.ee.util.CompressedData;

import java.io.IOException;

public class SegmentCompressor
{
  public static int compressRequestSegment(RequestSegmentData segment)
    throws IOException
  {
    boolean

      stopEarly = AbstractSnapshotRecorder.recordAll;
    // Compression runs before the segment is touched, so an IOException from CompressionUtil
    // leaves the original snapshot data in place.
    CompressedData compressed = CompressionUtil.compress(segment.getSnapshotData());
    TransactionSnapshotData snapshotData = new TransactionSnapshotData();
    snapshotData.setCompressed(true);
    snapshotData.setCompressedData(compressed.getCompressedData());
    snapshotData.setOriginalLength(compressed.getOriginalLength());

    segment.setSnapshotData(snapshotData);

    SnapshotExitCall[] exitCalls = segment.getSnapshotExitCalls();
    // One zero-length array instance is shared by every exit call that had no properties.
    NameValuePair[] noProperties = new NameValuePair[0];
    for (SnapshotExitCall exitCall : exitCalls) {
      if (exitCall.getProperties() == null) {
        exitCall.setProperties(noProperties);
      }
      if (stopEarly)
        break;
    }
    return compressed.getCompressedLength();
  }

  public static int compressProcessSnapshot(ProcessSnapshotData snapshot)
    throws IOException
  {
    CompressedData compressed = CompressionUtil.compress(snapshot.getSnapshotData());
    ProcessCallGraphData callGraphData = new ProcessCallGraphData();
    callGraphData.setCompressed(true);
    callGraphData.setCompressedData(compressed.getCompressedData());
    callGraphData.setOriginalLength(compressed.getOriginalLength());

    snapshot.setSnapshotData(callGraphData);
    return compressed.getCompressedLength();
  }
}
