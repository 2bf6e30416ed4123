/*
 * Read access to a call-graph request: a long snapshot request id and an int capture time, each
 * with a presence check.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$ProcessCallGraphRequestOrBuilder extends MessageOrBuilder {
    boolean hasSnapshotRequestID();
    long getSnapshotRequestID();
    boolean hasCaptureTime();
    int getCaptureTime();
}
