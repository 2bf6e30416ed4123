/*
 * Parser for AgentIdentity messages: each call builds a new message straight from the coded
 * stream, through the constructor that takes a null marker argument.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$AgentIdentity$1 extends AbstractParser<PHPAgentProtobufs$AgentIdentity> {
    public PHPAgentProtobufs$AgentIdentity parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$AgentIdentity(input, extensionRegistry, null);
    }
}
