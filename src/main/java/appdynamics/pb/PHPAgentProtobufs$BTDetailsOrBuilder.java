/*
 * Read access shared by a BTDetails message and its builder: four nested messages and an enum
 * state, each with a presence check, plus a repeated list of information point metrics.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$BTDetailsOrBuilder extends MessageOrBuilder {
    /**
     * Each nested message field has one getter that returns the message and one that returns its
     * OrBuilder view.
     */
    boolean hasBtInfoRequest();
    PHPAgentProtobufs$BTInfoRequest getBtInfoRequest();
    PHPAgentProtobufs$BTInfoRequestOrBuilder getBtInfoRequestOrBuilder();
    boolean hasBtMetrics();
    PHPAgentProtobufs$BTMetrics getBtMetrics();
    PHPAgentProtobufs$BTMetricsOrBuilder getBtMetricsOrBuilder();
    boolean hasBtInfoState();
    PHPAgentProtobufs$BTDetails$BTInfoState getBtInfoState();
    boolean hasSnapshotInfo();
    PHPAgentProtobufs$SnapshotInfo getSnapshotInfo();
    PHPAgentProtobufs$SnapshotInfoOrBuilder getSnapshotInfoOrBuilder();
    boolean hasErrors();
    PHPAgentProtobufs$BTErrors getErrors();
    PHPAgentProtobufs$BTErrorsOrBuilder getErrorsOrBuilder();
    /**
     * Indexed getters take positions from 0 to getInfoPointMetricsCount() minus one.
     */
    List<PHPAgentProtobufs$InformationPointMetrics> getInfoPointMetricsList();
    int getInfoPointMetricsCount();
    PHPAgentProtobufs$InformationPointMetrics getInfoPointMetrics(int index);
    List<? extends PHPAgentProtobufs$InformationPointMetricsOrBuilder> getInfoPointMetricsOrBuilderList();
    PHPAgentProtobufs$InformationPointMetricsOrBuilder getInfoPointMetricsOrBuilder(int index);
}
