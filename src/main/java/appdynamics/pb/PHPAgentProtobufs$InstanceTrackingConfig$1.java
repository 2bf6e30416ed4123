/*
 * Parser for InstanceTrackingConfig messages. It passes the stream and extension registry to the
 * message's parsing constructor, and AbstractParser adds the other parse entry points.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$InstanceTrackingConfig$1 extends AbstractParser<PHPAgentProtobufs$InstanceTrackingConfig> {
    public PHPAgentProtobufs$InstanceTrackingConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$InstanceTrackingConfig(input, extensionRegistry, null);
    }
}
