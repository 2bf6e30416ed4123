/*
 * Read-only view of InstanceInfo that a message and its builder both provide: a Type, a name
 * readable as String or raw ByteString, and two int counters, each with a presence check.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$InstanceInfoOrBuilder extends MessageOrBuilder {
    boolean hasType();
    PHPAgentProtobufs$InstanceInfo$Type getType();
    boolean hasName();
    String getName();
    ByteString getNameBytes();
    boolean hasCount();
    int getCount();
    boolean hasSize();
    int getSize();
}
