/*
 * Parser that builds a BackendIdentifier by passing the coded stream and extension registry to its
 * stream constructor, with null as the third argument. Required-field checks are left to
 * AbstractParser's public parse methods.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$BackendIdentifier$1 extends AbstractParser<PHPAgentProtobufs$BackendIdentifier> {
    public PHPAgentProtobufs$BackendIdentifier parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$BackendIdentifier(input, extensionRegistry, null);
    }
}
