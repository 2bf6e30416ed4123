/*
 * Parser that builds a StackTraceElement straight from a coded stream through its stream
 * constructor, passing null as the third argument.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$StackTraceElement$1 extends AbstractParser<PHPAgentProtobufs$StackTraceElement> {
    public PHPAgentProtobufs$StackTraceElement parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$StackTraceElement(input, extensionRegistry, null);
    }
}
