/*
 * Read-only view of an UnRegisteredBackend, whose single field, exitCallInfo, is a required nested
 * message.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$UnRegisteredBackendOrBuilder extends MessageOrBuilder {
    boolean hasExitCallInfo();
    PHPAgentProtobufs$ExitCallInfo getExitCallInfo();
    PHPAgentProtobufs$ExitCallInfoOrBuilder getExitCallInfoOrBuilder();
}
