/*
 * Read access shared by a BTCall message and its builder: three fields, each with a presence check
 * and a getter.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$BTCallOrBuilder extends MessageOrBuilder {
    boolean hasBtID();
    long getBtID();
    boolean hasCount();
    int getCount();
    boolean hasTotalTimeTakenMS();
    int getTotalTimeTakenMS();
}
