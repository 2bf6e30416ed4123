/*
 * Read-only accessors shared by the BTErrors message and its builder, with has-methods telling
 * whether each of the two optional nested parts, error info and exception info, was set.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$BTErrorsOrBuilder extends MessageOrBuilder {
    boolean hasErrorInfo();
    PHPAgentProtobufs$ErrorInfo getErrorInfo();
    PHPAgentProtobufs$ErrorInfoOrBuilder getErrorInfoOrBuilder();
    boolean hasExceptionInfo();
    PHPAgentProtobufs$ExceptionInfo getExceptionInfo();
    PHPAgentProtobufs$ExceptionInfoOrBuilder getExceptionInfoOrBuilder();
}
