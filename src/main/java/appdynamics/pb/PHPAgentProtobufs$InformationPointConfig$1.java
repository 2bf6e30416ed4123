/*
 * Parser for information-point configuration messages. parsePartialFrom passes the stream and
 * extension registry to the message's package-visible stream constructor with a null marker, and
 * it performs no initialization check.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$InformationPointConfig$1 extends AbstractParser<PHPAgentProtobufs$InformationPointConfig> {
    public PHPAgentProtobufs$InformationPointConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$InformationPointConfig(input, extensionRegistry, null);
    }
}
