/*
 * Read-only view shared by a correlation message and its builder. Optional fields pair a
 * has-method with a getter, and the repeated component links come as a list, a count, an indexed
 * getter and OrBuilder views. The exit-call sequence can be read either as a String or as raw
 * ByteString bytes.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$CorrelationOrBuilder extends MessageOrBuilder {
    boolean hasIncomingBackendId();
    long getIncomingBackendId();
    boolean hasIncomingSnapshotEnabled();
    boolean getIncomingSnapshotEnabled();
    boolean hasDoNotSelfResolve();
    boolean getDoNotSelfResolve();
    List<PHPAgentProtobufs$ComponentLink> getComponentLinksList();
    int getComponentLinksCount();
    PHPAgentProtobufs$ComponentLink getComponentLinks(int index);
    List<? extends PHPAgentProtobufs$ComponentLinkOrBuilder> getComponentLinksOrBuilderList();
    PHPAgentProtobufs$ComponentLinkOrBuilder getComponentLinksOrBuilder(int index);
    boolean hasExitCallSequence();
    String getExitCallSequence();
    ByteString getExitCallSequenceBytes();
}
