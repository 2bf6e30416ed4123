/*
 * Read access shared by an Error message and its builder. It covers php and python error
 * thresholds, a count, and an error message and display name kept as raw ByteString bytes.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$ErrorOrBuilder extends MessageOrBuilder {
    boolean hasPhpErrorThreshold();
    PHPAgentProtobufs$PHPErrorThreshold getPhpErrorThreshold();
    boolean hasErrorMessage();
    /**
     * The text fields are returned as bytes; callers choose how to decode them.
     */
    ByteString getErrorMessage();
    boolean hasDisplayName();
    ByteString getDisplayName();
    boolean hasCount();
    int getCount();
    boolean hasPythonErrorThreshold();
    PHPAgentProtobufs$PythonErrorThreshold getPythonErrorThreshold();
}
