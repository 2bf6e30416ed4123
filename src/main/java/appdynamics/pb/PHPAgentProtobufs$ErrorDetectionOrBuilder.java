/*
 * Read access to the four ErrorDetection settings, shared by the message and its builder. Each
 * setting has a has method that reports whether it was explicitly set.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$ErrorDetectionOrBuilder extends MessageOrBuilder {
    boolean hasDetectErrors();
    boolean getDetectErrors();
    boolean hasPhpErrorThreshold();
    PHPAgentProtobufs$PHPErrorThreshold getPhpErrorThreshold();
    boolean hasMarkTransactionAsError();
    boolean getMarkTransactionAsError();
    boolean hasPythonErrorThreshold();
    PHPAgentProtobufs$PythonErrorThreshold getPythonErrorThreshold();
}
