/*
 * Read access to a BT record: a 64-bit BT id, a snapshot GUID as String or raw ByteString, an int
 * count and a long total time, each with a presence check.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$ProcCallElemBTDataOrBuilder extends MessageOrBuilder {
    boolean hasBtID();
    long getBtID();
    boolean hasBtSnapGUID();
    String getBtSnapGUID();
    ByteString getBtSnapGUIDBytes();
    boolean hasCount();
    int getCount();
    boolean hasTotalTimeTaken();
    long getTotalTimeTaken();
}
