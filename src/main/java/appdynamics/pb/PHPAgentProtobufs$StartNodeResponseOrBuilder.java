/*
 * Read-only view shared by StartNodeResponse and its builder, exposing the path as String or bytes
 * and the optional nested config.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$StartNodeResponseOrBuilder extends MessageOrBuilder {
    boolean hasDataSocketDirPath();
    String getDataSocketDirPath();
    ByteString getDataSocketDirPathBytes();
    boolean hasConfigResponse();
    PHPAgentProtobufs$ConfigResponse getConfigResponse();
    PHPAgentProtobufs$ConfigResponseOrBuilder getConfigResponseOrBuilder();
}
