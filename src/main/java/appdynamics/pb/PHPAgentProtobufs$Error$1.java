/*
 * Parser for Error messages. Each call hands the coded input and the extension registry to the
 * message's parsing constructor, which returns a new Error.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$Error$1 extends AbstractParser<PHPAgentProtobufs$Error> {
    public PHPAgentProtobufs$Error parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$Error(input, extensionRegistry, null);
    }
}
