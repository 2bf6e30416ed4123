/*
 * Parser for EUMConfig messages. Each call hands the coded input and the extension registry to the
 * message's parsing constructor, which builds a new instance.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$EUMConfig$1 extends AbstractParser<PHPAgentProtobufs$EUMConfig> {
    public PHPAgentProtobufs$EUMConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$EUMConfig(input, extensionRegistry, null);
    }
}
