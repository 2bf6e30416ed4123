/*
 * Read-only accessors implemented by PHPAgentProtobufs$ComponentLink: for each of its three text
 * fields, a presence check, a String getter and a UTF-8 ByteString getter.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface PHPAgentProtobufs$ComponentLinkOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasFromComponentID();

  public abstract String getFromComponentID();

  public abstract ByteString getFromComponentIDBytes();

  public abstract boolean hasToComponentID();

  public abstract String getToComponentID();

  public abstract ByteString getToComponentIDBytes();

  public abstract boolean hasExitPointType();

  public abstract String getExitPointType();

  public abstract ByteString getExitPointTypeBytes();
}
