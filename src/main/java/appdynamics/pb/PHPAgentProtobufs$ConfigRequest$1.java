/*
 * Parser for configuration-request messages. parsePartialFrom hands all decoding to the message's
 * constructor that takes the stream and extension registry, so the result may lack required
 * fields.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$ConfigRequest$1 extends AbstractParser<PHPAgentProtobufs$ConfigRequest> {
    public PHPAgentProtobufs$ConfigRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$ConfigRequest(input, extensionRegistry, null);
    }
}
