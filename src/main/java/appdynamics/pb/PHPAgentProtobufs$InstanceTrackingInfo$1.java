/*
 * Parser for InstanceTrackingInfo messages. parsePartialFrom passes the stream and extension
 * registry to the message's parsing constructor, and AbstractParser derives its other parse
 * methods from it.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$InstanceTrackingInfo$1 extends AbstractParser<PHPAgentProtobufs$InstanceTrackingInfo> {
    public PHPAgentProtobufs$InstanceTrackingInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$InstanceTrackingInfo(input, extensionRegistry, null);
    }
}
