/*
 * Parser for DataGathererBTConfig messages. Each call builds a new message by passing the coded
 * input and the extension registry to the message's parsing constructor.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$DataGathererBTConfig$1 extends AbstractParser<PHPAgentProtobufs$DataGathererBTConfig> {
    /**
     * AbstractParser builds its parseFrom and parseDelimitedFrom variants on top of this method
     * and adds the initialization check that this partial parse skips.
     */
    public PHPAgentProtobufs$DataGathererBTConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$DataGathererBTConfig(input, extensionRegistry, null);
    }
}
