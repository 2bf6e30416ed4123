/*
 * Parser for HTTPDataGathererConfig messages, building each one by passing the coded stream and
 * extension registry to that class's stream constructor with null as its third argument;
 * parsePartialFrom performs no required-field check.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$HTTPDataGathererConfig$1 extends AbstractParser<PHPAgentProtobufs$HTTPDataGathererConfig> {
    public PHPAgentProtobufs$HTTPDataGathererConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$HTTPDataGathererConfig(input, extensionRegistry, null);
    }
}
