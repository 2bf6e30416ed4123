/*
 * Read-only view of business-transaction metrics: timestamp, error flag, peak request memory size
 * and time taken, each as a has/get pair. The repeated backend metrics can be read as a list, a
 * count, or by index, either built or as OrBuilder views.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$BTMetricsOrBuilder extends MessageOrBuilder {
    boolean hasTimestamp();
    long getTimestamp();
    boolean hasIsError();
    boolean getIsError();
    boolean hasMaxRequestMemorySize();
    int getMaxRequestMemorySize();
    boolean hasTimeTaken();
    int getTimeTaken();
    List<PHPAgentProtobufs$BackendMetric> getBackendMetricsList();
    int getBackendMetricsCount();
    PHPAgentProtobufs$BackendMetric getBackendMetrics(int index);
    List<? extends PHPAgentProtobufs$BackendMetricOrBuilder> getBackendMetricsOrBuilderList();
    PHPAgentProtobufs$BackendMetricOrBuilder getBackendMetricsOrBuilder(int index);
}
