/*
 * Read accessors for an information-point configuration as a message or builder: a repeated list
 * of nested information points, each also viewable through its OrBuilder, and a repeated list of
 * integer IDs readable by index.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$InformationPointConfigOrBuilder extends MessageOrBuilder {
    List<Instrumentation$InformationPoint> getInfoPointsList();
    int getInfoPointsCount();
    Instrumentation$InformationPoint getInfoPoints(int index);
    List<? extends Instrumentation$InformationPointOrBuilder> getInfoPointsOrBuilderList();
    Instrumentation$InformationPointOrBuilder getInfoPointsOrBuilder(int index);
    List<Integer> getInfoPointIDsList();
    int getInfoPointIDsCount();
    int getInfoPointIDs(int index);
}
