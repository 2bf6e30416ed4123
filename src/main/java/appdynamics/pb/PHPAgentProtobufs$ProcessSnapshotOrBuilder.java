/*
 * Read-only accessors implemented by the process snapshot message: a has method for each singular
 * field, plain getters, list and indexed access to the BT calls, and both text and byte forms of
 * the guid.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$ProcessSnapshotOrBuilder extends
      MessageOrBuilder {

    // required int64 snapshotRequestID = 1;
    boolean hasSnapshotRequestID();
    long getSnapshotRequestID();

    // required int64 timestamp = 2;
    boolean hasTimestamp();
    long getTimestamp();

    // required ProcessCallGraph processCallGraph = 3;
    boolean hasProcessCallGraph();

    PHPAgentProtobufs$ProcessCallGraph getProcessCallGraph();

    PHPAgentProtobufs$ProcessCallGraphOrBuilder getProcessCallGraphOrBuilder();

    // required int32 processID = 4;
    boolean hasProcessID();

    int getProcessID();

    // repeated BTCall btCalls = 5;
    List<PHPAgentProtobufs$BTCall>
      getBtCallsList();

    PHPAgentProtobufs$BTCall getBtCalls(int index);

    int getBtCallsCount();

    List<? extends PHPAgentProtobufs$BTCallOrBuilder>
        getBtCallsOrBuilderList();

    PHPAgentProtobufs$BTCallOrBuilder getBtCallsOrBuilder(
        int index);

    // required string guid = 6;
    boolean hasGuid();

    /**
     * getGuid and getGuidBytes expose the same value, once as decoded text and once as UTF-8
     * bytes.
     */
    String getGuid();

    ByteString
        getGuidBytes();
  }
