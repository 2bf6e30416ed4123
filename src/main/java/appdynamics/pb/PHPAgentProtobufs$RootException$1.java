/*
 * Builds a root exception by passing the coded stream and extension registry to the message's
 * parsing constructor. Required fields are not checked here; AbstractParser's parseFrom methods
 * check them afterwards.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$RootException$1 extends AbstractParser<PHPAgentProtobufs$RootException> {
    public PHPAgentProtobufs$RootException parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$RootException(input, extensionRegistry, null);
    }
}
