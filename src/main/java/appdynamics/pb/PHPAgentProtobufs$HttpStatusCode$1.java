/*
 * Parser for HttpStatusCode that passes the stream and extension registry to the message's parsing
 * constructor; it does no required-field check itself, and the parseFrom methods inherited from
 * AbstractParser add one.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$HttpStatusCode$1 extends AbstractParser<PHPAgentProtobufs$HttpStatusCode> {
    public PHPAgentProtobufs$HttpStatusCode parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$HttpStatusCode(input, extensionRegistry, null);
    }
}
