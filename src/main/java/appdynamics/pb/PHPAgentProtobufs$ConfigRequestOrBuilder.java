/*
 * Read-only accessors, shared by a config request message and its builder, for a last-version
 * number and optional Node.js process metrics, each with a presence check.
 */
package appdynamics.pb;

import com.google.protobuf.MessageOrBuilder;

public interface PHPAgentProtobufs$ConfigRequestOrBuilder extends MessageOrBuilder {
    long getLastVersion();

    PHPAgentProtobufs$NodejsProcessMetrics getNodejsProcessMetrics();

    PHPAgentProtobufs$NodejsProcessMetricsOrBuilder getNodejsProcessMetricsOrBuilder();

    boolean hasLastVersion();

    boolean hasNodejsProcessMetrics();
}
