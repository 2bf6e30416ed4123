/*
 * Read access shared by ErrorConfig and its builder. It covers an optional errorDetection
 * sub-message with a presence test, and three repeated lists: ignored exceptions, ignored messages
 * and HTTP status codes. Each list can be reached five ways: as the whole list, as its count, as
 * one element by index, and as OrBuilder forms of the list and of an element.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$ErrorConfigOrBuilder extends MessageOrBuilder {
    /**
     * Unlike the lists, errorDetection has a has method, so an unset value can be told apart from
     * one that holds defaults.
     */
    boolean hasErrorDetection();
    PHPAgentProtobufs$ErrorDetection getErrorDetection();
    PHPAgentProtobufs$ErrorDetectionOrBuilder getErrorDetectionOrBuilder();
    List<PHPAgentProtobufs$IgnoredException> getIgnoredExceptionsList();
    int getIgnoredExceptionsCount();
    PHPAgentProtobufs$IgnoredException getIgnoredExceptions(int index);
    List<? extends PHPAgentProtobufs$IgnoredExceptionOrBuilder> getIgnoredExceptionsOrBuilderList();
    PHPAgentProtobufs$IgnoredExceptionOrBuilder getIgnoredExceptionsOrBuilder(int index);
    List<PHPAgentProtobufs$IgnoredMessage> getIgnoredMessagesList();
    int getIgnoredMessagesCount();
    PHPAgentProtobufs$IgnoredMessage getIgnoredMessages(int index);
    List<? extends PHPAgentProtobufs$IgnoredMessageOrBuilder> getIgnoredMessagesOrBuilderList();
    PHPAgentProtobufs$IgnoredMessageOrBuilder getIgnoredMessagesOrBuilder(int index);
    List<PHPAgentProtobufs$HttpStatusCode> getHttpStatusCodesList();
    int getHttpStatusCodesCount();
    PHPAgentProtobufs$HttpStatusCode getHttpStatusCodes(int index);
    List<? extends PHPAgentProtobufs$HttpStatusCodeOrBuilder> getHttpStatusCodesOrBuilderList();
    PHPAgentProtobufs$HttpStatusCodeOrBuilder getHttpStatusCodesOrBuilder(int index);
}
