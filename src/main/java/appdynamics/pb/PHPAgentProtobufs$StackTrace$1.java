/*
 * Parser that builds a StackTrace straight from a coded stream through its stream constructor,
 * passing null as the third argument.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$StackTrace$1 extends AbstractParser<PHPAgentProtobufs$StackTrace> {
    public PHPAgentProtobufs$StackTrace parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$StackTrace(input, extensionRegistry, null);
    }
}
