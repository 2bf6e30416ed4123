/*
 * Read access shared by an AgentIdentity message and its builder: three long ids and two GUID
 * strings, each with a presence check, with the strings also readable as UTF-8 bytes.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$AgentIdentityOrBuilder extends MessageOrBuilder {
    boolean hasNodeID();
    long getNodeID();
    boolean hasAppID();
    long getAppID();
    boolean hasTierID();
    long getTierID();
    boolean hasAccountGUID();
    String getAccountGUID();
    ByteString getAccountGUIDBytes();
    boolean hasControllerGUID();
    String getControllerGUID();
    ByteString getControllerGUIDBytes();
}
