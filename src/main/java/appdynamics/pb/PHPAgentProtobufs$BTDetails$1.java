/*
 * Parser for BTDetails messages: each parsePartialFrom call builds a new message directly from the
 * stream, through the constructor that takes a null marker argument.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$BTDetails$1 extends AbstractParser<PHPAgentProtobufs$BTDetails> {
    public PHPAgentProtobufs$BTDetails parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$BTDetails(input, extensionRegistry, null);
    }
}
