/*
 * Reads three optional fields, a raw-byte klass and message plus an int stack-trace ID, each with
 * a has test.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$ExceptionOrBuilder extends MessageOrBuilder {
    boolean hasKlass();
    ByteString getKlass();
    boolean hasMessage();
    ByteString getMessage();
    boolean hasStackTraceID();
    int getStackTraceID();
}
