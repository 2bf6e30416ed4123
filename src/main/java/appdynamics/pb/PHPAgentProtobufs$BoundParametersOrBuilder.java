/*
 * Getter contract for the bound-parameters message: a type with a presence check, repeated
 * positional parameters as raw bytes, and repeated OCI named parameters available either as
 * messages or under their read-only interface type, each list with count and indexed access.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$BoundParametersOrBuilder extends MessageOrBuilder {
    boolean hasType();
    PHPAgentProtobufs$BoundParameters$Type getType();
    List<ByteString> getPosParametersList();
    int getPosParametersCount();
    ByteString getPosParameters(int index);
    List<PHPAgentProtobufs$BoundParameters$OCINamedParameter> getOciNamedParametersList();
    int getOciNamedParametersCount();
    PHPAgentProtobufs$BoundParameters$OCINamedParameter getOciNamedParameters(int index);
    List<? extends PHPAgentProtobufs$BoundParameters$OCINamedParameterOrBuilder> getOciNamedParametersOrBuilderList();
    PHPAgentProtobufs$BoundParameters$OCINamedParameterOrBuilder getOciNamedParametersOrBuilder(int index);
}
