/*
 * Parser for component-link messages that builds each one by passing the coded stream and
 * extension registry to the message's parsing constructor, without checking required fields.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$ComponentLink$1 extends AbstractParser<PHPAgentProtobufs$ComponentLink> {
    public PHPAgentProtobufs$ComponentLink parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$ComponentLink(input, extensionRegistry, null);
    }
}
