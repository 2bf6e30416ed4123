/*
 * Parser for configuration-response messages. Each call builds a new message from the coded stream
 * and extension registry; as a partial parse, it skips the required-field check that full parsing
 * adds.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$ConfigResponse$1 extends AbstractParser<PHPAgentProtobufs$ConfigResponse> {
    public PHPAgentProtobufs$ConfigResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$ConfigResponse(input, extensionRegistry, null);
    }
}
