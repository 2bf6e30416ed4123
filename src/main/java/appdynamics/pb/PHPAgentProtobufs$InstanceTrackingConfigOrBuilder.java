/*
 * Read-only view of InstanceTrackingConfig: an enabled flag with a presence check, and a repeated
 * list of strings readable whole, by count, or per position as String or ByteString.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$InstanceTrackingConfigOrBuilder extends MessageOrBuilder {
    boolean hasEnabled();
    boolean getEnabled();
    List<String> getCustomTypesList();
    int getCustomTypesCount();
    String getCustomTypes(int index);
    ByteString getCustomTypesBytes(int index);
}
