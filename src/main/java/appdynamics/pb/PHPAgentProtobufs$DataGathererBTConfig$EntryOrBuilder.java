/*
 * Read access shared by Entry and its builder: an optional btID with a presence test, plus a
 * repeated list of long gatherer IDs.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$DataGathererBTConfig$EntryOrBuilder extends MessageOrBuilder {
    boolean hasBtID();
    long getBtID();
    List<Long> getGathererIDsList();
    int getGathererIDsCount();
    long getGathererIDs(int index);
}
