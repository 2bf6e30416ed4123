/*
 * Parser for call-graph configuration messages. It passes the coded stream and extension registry
 * straight to the message's parsing constructor and, as a partial parse, leaves required-field
 * checks to its caller.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$CallgraphConfig$1 extends AbstractParser<PHPAgentProtobufs$CallgraphConfig> {
    public PHPAgentProtobufs$CallgraphConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$CallgraphConfig(input, extensionRegistry, null);
    }
}
