/*
 * Parser for correlation messages. parsePartialFrom hands the coded stream and extension registry
 * to the message's parsing constructor, so required fields are not checked here.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$Correlation$1 extends AbstractParser<PHPAgentProtobufs$Correlation> {
    public PHPAgentProtobufs$Correlation parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$Correlation(input, extensionRegistry, null);
    }
}
