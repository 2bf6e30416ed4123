/*
 * Getter contract for a parameter's optional name and value bytes, each with a has-check for
 * presence.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$BoundParameters$OCINamedParameterOrBuilder extends MessageOrBuilder {
    boolean hasName();
    ByteString getName();
    boolean hasValue();
    ByteString getValue();
}
