/*
 * Read-only accessors shared by BTInfo and its builder: an internal name as raw bytes and an
 * entry-point type.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$BTInfoOrBuilder extends MessageOrBuilder {
    boolean hasInternalName();
    ByteString getInternalName();
    boolean hasEntryPointType();
    EPType$EntryPointType getEntryPointType();
}
