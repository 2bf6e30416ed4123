/*
 * Parser for call-graph messages that hands the stream and extension registry to the message's own
 * parsing constructor. As a partial parse, it does not check required fields itself.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$CallGraph$1 extends AbstractParser<PHPAgentProtobufs$CallGraph> {
    public PHPAgentProtobufs$CallGraph parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$CallGraph(input, extensionRegistry, null);
    }
}
