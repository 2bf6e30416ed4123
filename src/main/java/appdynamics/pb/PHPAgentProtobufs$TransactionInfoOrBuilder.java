/*
 * Read-only view shared by a TransactionInfo message and its builder. Both fields are repeated, so
 * each field offers a list, a count, an indexed element and OrBuilder views, with no has-check.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$TransactionInfoOrBuilder extends MessageOrBuilder {
    List<PHPAgentProtobufs$RegisteredBT> getRegisteredBTsList();
    int getRegisteredBTsCount();
    /**
     * Valid indexes run from 0 to getRegisteredBTsCount() minus one.
     */
    PHPAgentProtobufs$RegisteredBT getRegisteredBTs(int index);
    List<? extends PHPAgentProtobufs$RegisteredBTOrBuilder> getRegisteredBTsOrBuilderList();
    PHPAgentProtobufs$RegisteredBTOrBuilder getRegisteredBTsOrBuilder(int index);
    List<PHPAgentProtobufs$BTInfo> getBlackListedAndExcludedBTsList();
    int getBlackListedAndExcludedBTsCount();
    PHPAgentProtobufs$BTInfo getBlackListedAndExcludedBTs(int index);
    List<? extends PHPAgentProtobufs$BTInfoOrBuilder> getBlackListedAndExcludedBTsOrBuilderList();
    PHPAgentProtobufs$BTInfoOrBuilder getBlackListedAndExcludedBTsOrBuilder(int index);
}
