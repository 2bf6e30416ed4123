/*
 * Read access shared by the registered-backend-info message and its builder: a registered backend
 * and exit-call info, each with a presence check and a message-or-builder view.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$RegisteredBackendInfoOrBuilder extends MessageOrBuilder {
    boolean hasRegisteredBackend();
    PHPAgentProtobufs$RegisteredBackend getRegisteredBackend();
    PHPAgentProtobufs$RegisteredBackendOrBuilder getRegisteredBackendOrBuilder();
    boolean hasExitCallInfo();
    PHPAgentProtobufs$ExitCallInfo getExitCallInfo();
    PHPAgentProtobufs$ExitCallInfoOrBuilder getExitCallInfoOrBuilder();
}
