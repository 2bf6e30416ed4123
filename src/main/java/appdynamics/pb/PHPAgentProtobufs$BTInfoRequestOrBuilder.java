/*
 * Read-only view of a business-transaction info request, for a built message or its builder.
 * Scalar ids and flags come as has/get pairs. The identifier and correlation sub-messages can be
 * read either built or as OrBuilder views. The transactions-to-cancel longs can be read as a whole
 * list, as a count, or by index.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$BTInfoRequestOrBuilder extends MessageOrBuilder {
    boolean hasRequestID();
    long getRequestID();
    boolean hasMessageID();
    int getMessageID();
    boolean hasBtIdentifier();
    PHPAgentProtobufs$BTIdentifier getBtIdentifier();
    PHPAgentProtobufs$BTIdentifierOrBuilder getBtIdentifierOrBuilder();
    boolean hasCorrelation();
    PHPAgentProtobufs$Correlation getCorrelation();
    PHPAgentProtobufs$CorrelationOrBuilder getCorrelationOrBuilder();
    List<Long> getTransactionsToCancelList();
    int getTransactionsToCancelCount();
    long getTransactionsToCancel(int index);
    boolean hasCrossAppCorrelationBackendId();
    long getCrossAppCorrelationBackendId();
    boolean hasIncomingCrossAppSnapshotEnabled();
    boolean getIncomingCrossAppSnapshotEnabled();
}
