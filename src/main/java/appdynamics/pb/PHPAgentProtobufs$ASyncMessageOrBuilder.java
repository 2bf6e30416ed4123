/*
 * Read-only view of the async message's fields, so code can read any implementing object the same
 * way. Each field has a has method for presence and a getter for its value, and each sub-message
 * field also has an OrBuilder getter.
 */
package appdynamics.pb;

import com.google.protobuf.MessageOrBuilder;

public abstract interface PHPAgentProtobufs$ASyncMessageOrBuilder extends
     MessageOrBuilder
{

  /**
   * In the message class, getType still returns BTDETAILS when this is false, so check this first.
   */
  public abstract boolean hasType();

  public abstract PHPAgentProtobufs$ASyncMessage$Type getType();

  public abstract boolean hasBtDetails();

  public abstract PHPAgentProtobufs$BTDetails getBtDetails();

  public abstract PHPAgentProtobufs$BTDetailsOrBuilder getBtDetailsOrBuilder();

  public abstract boolean hasSelfReResolution();

  public abstract PHPAgentProtobufs$SelfReResolution getSelfReResolution();

  public abstract PHPAgentProtobufs$SelfReResolutionOrBuilder getSelfReResolutionOrBuilder();

  public abstract boolean hasProcessSnapshot();

  public abstract PHPAgentProtobufs$ProcessSnapshot getProcessSnapshot();

  public abstract PHPAgentProtobufs$ProcessSnapshotOrBuilder getProcessSnapshotOrBuilder();

  public abstract boolean hasAppException();

  public abstract PHPAgentProtobufs$ExceptionInfo getAppException();

  public abstract PHPAgentProtobufs$ExceptionInfoOrBuilder getAppExceptionOrBuilder();

  public abstract boolean hasInstanceData();

  public abstract PHPAgentProtobufs$InstanceTrackingInfo getInstanceData();

  public abstract
         PHPAgentProtobufs$InstanceTrackingInfoOrBuilder getInstanceDataOrBuilder();
}
