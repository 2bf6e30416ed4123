/*
 * Parser object that turns a CodedInputStream into a BTIdentifier by handing the stream and
 * extension registry to that message's stream-reading constructor.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$BTIdentifier$1 extends AbstractParser<PHPAgentProtobufs$BTIdentifier> {
    /**
     * Partial parse: no required-field check happens here, and the parseFrom variants of
     * AbstractParser run that check after this returns.
     */
    public PHPAgentProtobufs$BTIdentifier parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$BTIdentifier(input, extensionRegistry, null);
    }
}
