/*
 * Read-only view shared by a backend identifier message and its builder: a kind, an exit point
 * subtype readable as a String or as raw bytes, and a registered and an unregistered backend, each
 * with a presence check.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$BackendIdentifierOrBuilder extends MessageOrBuilder {
    boolean hasType();
    PHPAgentProtobufs$BackendIdentifier$Type getType();
    boolean hasExitPointSubtype();
    String getExitPointSubtype();
    ByteString getExitPointSubtypeBytes();
    boolean hasRegisteredBackend();
    PHPAgentProtobufs$RegisteredBackend getRegisteredBackend();
    PHPAgentProtobufs$RegisteredBackendOrBuilder getRegisteredBackendOrBuilder();
    boolean hasUnregisteredBackend();
    PHPAgentProtobufs$UnRegisteredBackend getUnregisteredBackend();
    PHPAgentProtobufs$UnRegisteredBackendOrBuilder getUnregisteredBackendOrBuilder();
}
