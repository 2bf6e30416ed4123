/*
 * Parser for ASyncMessage. Each parsePartialFrom call builds a new message directly from the coded
 * input, and the AbstractParser parseFrom methods then check that the result is initialized.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$ASyncMessage$1 extends AbstractParser<PHPAgentProtobufs$ASyncMessage> {
    public PHPAgentProtobufs$ASyncMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // The null third argument selects the package-private parsing constructor.
        return new PHPAgentProtobufs$ASyncMessage(input, extensionRegistry, null);
    }
}
