/*
 * Parser for ExitCallInfo messages: each call hands the coded stream and extension registry to
 * ExitCallInfo's stream constructor, with null as the third argument. As a partial parse it leaves
 * required-field checks to AbstractParser's parseFrom.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$ExitCallInfo$1 extends AbstractParser<PHPAgentProtobufs$ExitCallInfo> {
    public PHPAgentProtobufs$ExitCallInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$ExitCallInfo(input, extensionRegistry, null);
    }
}
