/*
 * Parser for data-gatherer messages. Each parse builds the message from the coded stream and
 * extension registry and, being partial, does not verify required fields itself.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$DataGatherer$1 extends AbstractParser<PHPAgentProtobufs$DataGatherer> {
    public PHPAgentProtobufs$DataGatherer parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$DataGatherer(input, extensionRegistry, null);
    }
}
