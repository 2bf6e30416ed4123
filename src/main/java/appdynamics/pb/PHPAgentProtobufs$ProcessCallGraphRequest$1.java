/*
 * Builds a process-call-graph request by passing the coded stream and extension registry to the
 * message's parsing constructor. Required fields are not checked here; AbstractParser's parseFrom
 * methods check them after calling this.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$ProcessCallGraphRequest$1 extends AbstractParser<PHPAgentProtobufs$ProcessCallGraphRequest> {
    public PHPAgentProtobufs$ProcessCallGraphRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$ProcessCallGraphRequest(input, extensionRegistry, null);
    }
}
