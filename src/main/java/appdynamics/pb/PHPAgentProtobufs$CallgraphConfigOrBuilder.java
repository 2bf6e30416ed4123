/*
 * Read-only view of call-graph configuration shared by message and builder: two integer time
 * thresholds and two boolean flags, each paired with a has-method saying whether it was set.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$CallgraphConfigOrBuilder extends MessageOrBuilder {
    boolean hasMinMethodExecTime();
    int getMinMethodExecTime();
    boolean hasMinSQLExecTime();
    int getMinSQLExecTime();
    boolean hasExcludeInternalFunctions();
    boolean getExcludeInternalFunctions();
    boolean hasCaptureRawSQL();
    boolean getCaptureRawSQL();
}
