/*
 * Read access to a message holding one optional 64-bit backend id, with a flag for whether it is
 * set.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$SelfReResolutionOrBuilder extends MessageOrBuilder {
    boolean hasBackendId();
    long getBackendId();
}
