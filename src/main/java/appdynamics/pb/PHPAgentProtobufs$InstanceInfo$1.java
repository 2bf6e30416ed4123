/*
 * Parser for InstanceInfo messages. parsePartialFrom passes the input stream and extension
 * registry to the message's parsing constructor, and AbstractParser builds its other parse entry
 * points on this method.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$InstanceInfo$1 extends AbstractParser<PHPAgentProtobufs$InstanceInfo> {
    public PHPAgentProtobufs$InstanceInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$InstanceInfo(input, extensionRegistry, null);
    }
}
