/*
 * Builds a registered-backend-info message by passing the coded stream and extension registry to
 * its parsing constructor. Required fields are not checked here; AbstractParser's parseFrom
 * methods check them after this returns.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$RegisteredBackendInfo$1 extends AbstractParser<PHPAgentProtobufs$RegisteredBackendInfo> {
    public PHPAgentProtobufs$RegisteredBackendInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$RegisteredBackendInfo(input, extensionRegistry, null);
    }
}
