/*
 * Read-only view of a stack trace's repeated elements field, readable as a list, by count and by
 * index, either as messages or through their read-only interface.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$StackTraceOrBuilder extends MessageOrBuilder {
    List<PHPAgentProtobufs$StackTraceElement> getElementsList();
    int getElementsCount();
    PHPAgentProtobufs$StackTraceElement getElements(int index);
    List<? extends PHPAgentProtobufs$StackTraceElementOrBuilder> getElementsOrBuilderList();
    PHPAgentProtobufs$StackTraceElementOrBuilder getElementsOrBuilder(int index);
}
