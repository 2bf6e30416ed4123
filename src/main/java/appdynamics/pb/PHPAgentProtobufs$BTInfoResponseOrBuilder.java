/*
 * Read-only view of a business-transaction info response, for a built message or its builder. Each
 * scalar field has a has method that tells whether it was set, because the paired getter returns a
 * default when it was not. The nested call-graph request can be read either built or as an
 * OrBuilder view.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$BTInfoResponseOrBuilder extends MessageOrBuilder {
    boolean hasRequestID();
    long getRequestID();
    boolean hasMessageID();
    int getMessageID();
    boolean hasIsSnapshotRequired();
    boolean getIsSnapshotRequired();
    boolean hasCurrentSlowThreshold();
    long getCurrentSlowThreshold();
    boolean hasSendSnapshotIfError();
    boolean getSendSnapshotIfError();
    boolean hasAverageResponseTimeForLastMinute();
    long getAverageResponseTimeForLastMinute();
    boolean hasSendSnapshotIfContinuing();
    boolean getSendSnapshotIfContinuing();
    boolean hasProcessCallGraphReq();
    PHPAgentProtobufs$ProcessCallGraphRequest getProcessCallGraphReq();
    PHPAgentProtobufs$ProcessCallGraphRequestOrBuilder getProcessCallGraphReqOrBuilder();
}
