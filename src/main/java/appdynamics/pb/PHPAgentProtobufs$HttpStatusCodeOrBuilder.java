/*
 * Read-only view of HttpStatusCode: a description string, integer lower and upper bounds and an
 * enabled flag, each with its own presence check.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$HttpStatusCodeOrBuilder extends MessageOrBuilder {
    boolean hasDescription();
    String getDescription();
    ByteString getDescriptionBytes();
    boolean hasLowerBound();
    int getLowerBound();
    boolean hasUpperBound();
    int getUpperBound();
    boolean hasEnabled();
    boolean getEnabled();
}
