/*
 * Read-only view of an UnRegisteredBT: a required BTInfo and an optional int64 id, each with a
 * has-check that tells unset apart from a default value.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$UnRegisteredBTOrBuilder extends MessageOrBuilder {
    boolean hasBtInfo();
    PHPAgentProtobufs$BTInfo getBtInfo();
    PHPAgentProtobufs$BTInfoOrBuilder getBtInfoOrBuilder();
    boolean hasCustomMatchPointDefinitionId();
    long getCustomMatchPointDefinitionId();
}
