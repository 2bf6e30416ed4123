/*
 * Parser for ExceptionInfo whose parsePartialFrom reads the stream by calling the ExceptionInfo
 * parsing constructor, with null as the marker argument.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PHPAgentProtobufs$ExceptionInfo$1 extends AbstractParser<PHPAgentProtobufs$ExceptionInfo> {
    public PHPAgentProtobufs$ExceptionInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PHPAgentProtobufs$ExceptionInfo(input, extensionRegistry, null);
    }
}
