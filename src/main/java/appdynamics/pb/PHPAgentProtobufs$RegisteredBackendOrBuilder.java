/*
 * Read access to a registered backend: exit point type, backend id, component id and the
 * componentIsForeignAppID flag, each with a presence check.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$RegisteredBackendOrBuilder extends MessageOrBuilder {
    boolean hasExitPointType();
    EPType$ExitPointType getExitPointType();
    boolean hasBackendID();
    long getBackendID();
    boolean hasComponentID();
    long getComponentID();
    boolean hasComponentIsForeignAppID();
    boolean getComponentIsForeignAppID();
}
