/*
 * Parser that builds a SnapshotInfo straight from a coded stream through its stream constructor,
 * passing null as the third argument.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$SnapshotInfo$1 extends AbstractParser<PHPAgentProtobufs$SnapshotInfo> {
    public PHPAgentProtobufs$SnapshotInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$SnapshotInfo(input, extensionRegistry, null);
    }
}
