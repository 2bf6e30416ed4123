/*
 * Read-only view shared by a call-graph message and its builder. It gives the repeated call
 * elements as a list, a count, an indexed getter and OrBuilder views.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$CallGraphOrBuilder extends MessageOrBuilder {
    List<PHPAgentProtobufs$CallElement> getCallElementsList();
    int getCallElementsCount();
    PHPAgentProtobufs$CallElement getCallElements(int index);
    List<? extends PHPAgentProtobufs$CallElementOrBuilder> getCallElementsOrBuilderList();
    PHPAgentProtobufs$CallElementOrBuilder getCallElementsOrBuilder(int index);
}
