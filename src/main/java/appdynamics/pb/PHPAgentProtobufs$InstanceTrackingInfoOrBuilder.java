/*
 * Read-only view of InstanceTrackingInfo, shared by the message and its builder: the repeated
 * InstanceInfo list, readable whole, by count, by position or as OrBuilder views.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$InstanceTrackingInfoOrBuilder extends MessageOrBuilder {
    List<PHPAgentProtobufs$InstanceInfo> getInstancesList();
    int getInstancesCount();
    PHPAgentProtobufs$InstanceInfo getInstances(int index);
    List<? extends PHPAgentProtobufs$InstanceInfoOrBuilder> getInstancesOrBuilderList();
    PHPAgentProtobufs$InstanceInfoOrBuilder getInstancesOrBuilder(int index);
}
