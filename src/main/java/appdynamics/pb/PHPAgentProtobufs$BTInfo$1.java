/*
 * Parser that builds a BTInfo by passing the stream and extension registry straight to that
 * message's stream-reading constructor; required fields are not checked at this step.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$BTInfo$1 extends AbstractParser<PHPAgentProtobufs$BTInfo> {
    public PHPAgentProtobufs$BTInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$BTInfo(input, extensionRegistry, null);
    }
}
