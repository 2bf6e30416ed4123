/*
 * Parser for custom-metric entries. parsePartialFrom builds a message directly from the coded
 * stream through the package-visible constructor with a null marker; the required-field check is
 * left to the inherited parseFrom methods.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$InformationPointMetrics$Custom$1 extends AbstractParser<PHPAgentProtobufs$InformationPointMetrics$Custom> {
    public PHPAgentProtobufs$InformationPointMetrics$Custom parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$InformationPointMetrics$Custom(input, extensionRegistry, null);
    }
}
