/*
 * Read accessors for a message or its builder: the presence, value and OrBuilder view of one
 * optional match condition.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$IgnoredMessageOrBuilder extends MessageOrBuilder {
    boolean hasMatchCondition();
    Common$StringMatchCondition getMatchCondition();
    Common$StringMatchConditionOrBuilder getMatchConditionOrBuilder();
}
