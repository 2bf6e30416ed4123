/*
 * Read-only view of a SnapshotInfo: its trigger kind and the snapshot it carries, each with a
 * presence test.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$SnapshotInfoOrBuilder extends MessageOrBuilder {
    boolean hasTrigger();
    PHPAgentProtobufs$SnapshotInfo$Trigger getTrigger();
    boolean hasSnapshot();
    PHPAgentProtobufs$Snapshot getSnapshot();
    PHPAgentProtobufs$SnapshotOrBuilder getSnapshotOrBuilder();
}
