/*
 * Read-only accessors for a message holding two repeated lists, RootException entries and
 * StackTrace entries. Each list can be read whole, by count, by zero-based index, or as OrBuilder
 * views, so callers can read a built message or one still being assembled.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$ExceptionInfoOrBuilder extends MessageOrBuilder {
    List<PHPAgentProtobufs$RootException> getExceptionsList();
    int getExceptionsCount();
    PHPAgentProtobufs$RootException getExceptions(int index);
    List<? extends PHPAgentProtobufs$RootExceptionOrBuilder> getExceptionsOrBuilderList();
    PHPAgentProtobufs$RootExceptionOrBuilder getExceptionsOrBuilder(int index);
    List<PHPAgentProtobufs$StackTrace> getStackTracesList();
    int getStackTracesCount();
    PHPAgentProtobufs$StackTrace getStackTraces(int index);
    List<? extends PHPAgentProtobufs$StackTraceOrBuilder> getStackTracesOrBuilderList();
    PHPAgentProtobufs$StackTraceOrBuilder getStackTracesOrBuilder(int index);
}
