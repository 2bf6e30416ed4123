/*
 * Builds a process snapshot by passing the coded stream and extension registry to the message's
 * parsing constructor. Required fields are not checked here; AbstractParser's parseFrom methods
 * check them afterwards.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$ProcessSnapshot$1 extends AbstractParser<PHPAgentProtobufs$ProcessSnapshot> {
    public PHPAgentProtobufs$ProcessSnapshot parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$ProcessSnapshot(input, extensionRegistry, null);
    }
}
