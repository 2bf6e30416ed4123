/*
 * Read-only view shared by the backend info message and its builder: two repeated lists, one of
 * registered backends and one of foreign registered backends. Each list can be read whole, by
 * count, by index, or through the matching OrBuilder read-only type.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$BackendInfoOrBuilder extends MessageOrBuilder {
    List<PHPAgentProtobufs$RegisteredBackendInfo> getRegisteredBackendsList();
    int getRegisteredBackendsCount();
    /**
     * The index must be lower than getRegisteredBackendsCount().
     */
    PHPAgentProtobufs$RegisteredBackendInfo getRegisteredBackends(int index);
    List<? extends PHPAgentProtobufs$RegisteredBackendInfoOrBuilder> getRegisteredBackendsOrBuilderList();
    PHPAgentProtobufs$RegisteredBackendInfoOrBuilder getRegisteredBackendsOrBuilder(int index);
    List<PHPAgentProtobufs$ForeignRegisteredBackend> getForeignRegisteredBackendsList();
    int getForeignRegisteredBackendsCount();
    PHPAgentProtobufs$ForeignRegisteredBackend getForeignRegisteredBackends(int index);
    List<? extends PHPAgentProtobufs$ForeignRegisteredBackendOrBuilder> getForeignRegisteredBackendsOrBuilderList();
    PHPAgentProtobufs$ForeignRegisteredBackendOrBuilder getForeignRegisteredBackendsOrBuilder(int index);
}
