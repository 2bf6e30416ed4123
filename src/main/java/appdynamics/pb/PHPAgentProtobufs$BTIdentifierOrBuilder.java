/*
 * Read-only view implemented by both the BTIdentifier message and its builder: a type, a numeric
 * BT id and two alternative nested descriptions of unregistered BTs, each paired with a has-method
 * telling whether it was set.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$BTIdentifierOrBuilder extends MessageOrBuilder {
    boolean hasType();
    PHPAgentProtobufs$BTIdentifier$Type getType();
    boolean hasBtID();
    long getBtID();
    boolean hasUnregisteredBT();
    PHPAgentProtobufs$UnRegisteredBT getUnregisteredBT();
    PHPAgentProtobufs$UnRegisteredBTOrBuilder getUnregisteredBTOrBuilder();
    boolean hasUnregisteredRemoteBT();
    PHPAgentProtobufs$UnRegisteredRemoteBT getUnregisteredRemoteBT();
    PHPAgentProtobufs$UnRegisteredRemoteBTOrBuilder getUnregisteredRemoteBTOrBuilder();
}
