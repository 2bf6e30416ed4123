/*
 * Read access to a registered BT: its BT info, as a message or a builder view, a long id with a
 * presence check, and a repeated list of long data-gatherer IDs.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$RegisteredBTOrBuilder extends MessageOrBuilder {
    boolean hasBtInfo();
    PHPAgentProtobufs$BTInfo getBtInfo();
    PHPAgentProtobufs$BTInfoOrBuilder getBtInfoOrBuilder();
    boolean hasId();
    long getId();
    List<Long> getDataGathererIDsList();
    int getDataGathererIDsCount();
    long getDataGathererIDs(int index);
}
