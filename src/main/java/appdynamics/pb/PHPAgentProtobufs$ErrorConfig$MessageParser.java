/*
 * Parser for ErrorConfig messages. Each call builds a new ErrorConfig by passing the coded input
 * and the extension registry to the message's parsing constructor.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$ErrorConfig$MessageParser extends AbstractParser<PHPAgentProtobufs$ErrorConfig> {
    public PHPAgentProtobufs$ErrorConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$ErrorConfig(input, extensionRegistry, null);
    }
}
