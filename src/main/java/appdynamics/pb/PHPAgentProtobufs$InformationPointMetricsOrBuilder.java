/*
 * Read-only view that a message and its builder both provide for information point metrics. It
 * offers six int fields, each with a has method that reports whether the field is present, and a
 * repeated list of Custom entries.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$InformationPointMetricsOrBuilder extends MessageOrBuilder {
    boolean hasInfoPointID();
    int getInfoPointID();
    boolean hasTimeTaken();
    int getTimeTaken();
    boolean hasNumOfCalls();
    int getNumOfCalls();
    boolean hasNumOfErrors();
    int getNumOfErrors();
    boolean hasMinCallTime();
    int getMinCallTime();
    boolean hasMaxCallTime();
    int getMaxCallTime();
    /**
     * The list can be read whole, by count, by position or as OrBuilder views; positions run from
     * 0 to getCustomMetricsCount() minus one.
     */
    List<PHPAgentProtobufs$InformationPointMetrics$Custom> getCustomMetricsList();
    int getCustomMetricsCount();
    PHPAgentProtobufs$InformationPointMetrics$Custom getCustomMetrics(int index);
    List<? extends PHPAgentProtobufs$InformationPointMetrics$CustomOrBuilder> getCustomMetricsOrBuilderList();
    PHPAgentProtobufs$InformationPointMetrics$CustomOrBuilder getCustomMetricsOrBuilder(int index);
}
