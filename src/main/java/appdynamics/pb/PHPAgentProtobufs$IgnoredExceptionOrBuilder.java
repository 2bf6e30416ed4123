/*
 * Read accessors for a message or its builder: a repeated list of class-name strings, readable by
 * index as text or raw bytes, plus an optional string match condition.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$IgnoredExceptionOrBuilder extends MessageOrBuilder {
    List<String> getClassNamesList();
    int getClassNamesCount();
    String getClassNames(int index);
    ByteString getClassNamesBytes(int index);
    boolean hasMatchCondition();
    Common$StringMatchCondition getMatchCondition();
    Common$StringMatchConditionOrBuilder getMatchConditionOrBuilder();
}
