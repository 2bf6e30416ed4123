/*
 * Parser for IgnoredException that passes the stream and extension registry to the message's
 * parsing constructor; it does no required-field check itself, and the parseFrom methods inherited
 * from AbstractParser add one.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$IgnoredException$1 extends AbstractParser<PHPAgentProtobufs$IgnoredException> {
    public PHPAgentProtobufs$IgnoredException parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$IgnoredException(input, extensionRegistry, null);
    }
}
