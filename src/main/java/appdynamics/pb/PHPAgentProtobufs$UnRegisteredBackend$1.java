/*
 * Parser for UnRegisteredBackend. parsePartialFrom builds the message straight from the stream and
 * does not check the required exitCallInfo; AbstractParser's parseFrom adds that check.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$UnRegisteredBackend$1 extends AbstractParser<PHPAgentProtobufs$UnRegisteredBackend> {
    public PHPAgentProtobufs$UnRegisteredBackend parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$UnRegisteredBackend(input, extensionRegistry, null);
    }
}
