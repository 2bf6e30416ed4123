/*
 * Parser for ErrorInfo messages. Each call builds a new ErrorInfo by passing the coded input and
 * the extension registry to the message's parsing constructor.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$ErrorInfo$1 extends AbstractParser<PHPAgentProtobufs$ErrorInfo> {
    public PHPAgentProtobufs$ErrorInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$ErrorInfo(input, extensionRegistry, null);
    }
}
