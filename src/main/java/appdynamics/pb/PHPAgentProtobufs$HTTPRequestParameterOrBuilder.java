/*
 * Read-only view shared by the HTTPRequestParameter message and its builder, giving presence
 * checks and String or UTF-8 byte access for the name and display name.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$HTTPRequestParameterOrBuilder extends MessageOrBuilder {
    boolean hasName();
    String getName();
    ByteString getNameBytes();
    boolean hasDisplayName();
    String getDisplayName();
    ByteString getDisplayNameBytes();
}
