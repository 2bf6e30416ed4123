/*
 * Read access shared by an ASyncRequest message and its builder: a type tag and two nested
 * requests, each with a presence check and getters.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$ASyncRequestOrBuilder extends MessageOrBuilder {
    boolean hasType();
    PHPAgentProtobufs$ASyncRequest$Type getType();
    boolean hasConfigReq();
    PHPAgentProtobufs$ConfigRequest getConfigReq();
    PHPAgentProtobufs$ConfigRequestOrBuilder getConfigReqOrBuilder();
    boolean hasBtInfoReq();
    PHPAgentProtobufs$BTInfoRequest getBtInfoReq();
    PHPAgentProtobufs$BTInfoRequestOrBuilder getBtInfoReqOrBuilder();
}
