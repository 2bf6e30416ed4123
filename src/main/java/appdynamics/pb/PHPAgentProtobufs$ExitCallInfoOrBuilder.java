/*
 * Read-only accessors for an exit call: an optional exit point type enum, an optional subtype
 * readable as a String or as raw bytes, and an optional byte display name. It also holds two
 * repeated lists of name/value pairs, identifying and optional properties, and each list can be
 * read whole, by count, by zero-based index, or as OrBuilder views.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$ExitCallInfoOrBuilder extends MessageOrBuilder {
    boolean hasExitPointType();
    EPType$ExitPointType getExitPointType();
    boolean hasExitPointSubtype();
    String getExitPointSubtype();
    ByteString getExitPointSubtypeBytes();
    boolean hasDisplayName();
    ByteString getDisplayName();
    List<Common$NameValuePair> getIdentifyingPropertiesList();
    int getIdentifyingPropertiesCount();
    Common$NameValuePair getIdentifyingProperties(int index);
    List<? extends Common$NameValuePairOrBuilder> getIdentifyingPropertiesOrBuilderList();
    Common$NameValuePairOrBuilder getIdentifyingPropertiesOrBuilder(int index);
    List<Common$NameValuePair> getOptionalPropertiesList();
    int getOptionalPropertiesCount();
    Common$NameValuePair getOptionalProperties(int index);
    List<? extends Common$NameValuePairOrBuilder> getOptionalPropertiesOrBuilderList();
    Common$NameValuePairOrBuilder getOptionalPropertiesOrBuilder(int index);
}
