/*
 * Parser for PHPAgentProtobufs$TransactionInfo. parsePartialFrom passes the stream and extension
 * registry to the message's stream constructor, with null as the third argument, and runs no
 * initialization check itself.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$TransactionInfo$1 extends AbstractParser<PHPAgentProtobufs$TransactionInfo> {
    public PHPAgentProtobufs$TransactionInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$TransactionInfo(input, extensionRegistry, null);
    }
}
