/*
 * Read-only view of one stack frame: klass, method and file name as raw bytes plus a line number,
 * each with a presence test.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$StackTraceElementOrBuilder extends MessageOrBuilder {
    boolean hasKlass();
    ByteString getKlass();
    boolean hasMethod();
    ByteString getMethod();
    boolean hasFileName();
    ByteString getFileName();
    boolean hasLineNumber();
    int getLineNumber();
}
