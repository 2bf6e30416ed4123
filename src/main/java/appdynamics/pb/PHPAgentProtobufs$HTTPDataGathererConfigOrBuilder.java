/*
 * Declares the read-only view implemented by the message above: whether gatherSessionID is present
 * and its value, plus list, count, indexed and raw-byte access for the repeated cookie-name,
 * session-key and header strings, and for the nested request parameters.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface PHPAgentProtobufs$HTTPDataGathererConfigOrBuilder extends MessageOrBuilder
{
  /**
   * Separates an unset flag from one explicitly set to false.
   */
  public abstract boolean hasGatherSessionID();

  public abstract boolean getGatherSessionID();

  public abstract List<String> getCookieNamesList();

  public abstract int getCookieNamesCount();

  public abstract String getCookieNames(int paramInt);

  /**
   * Returns the raw bytes of one element, without decoding them to text.
   */
  public abstract ByteString getCookieNamesBytes(int paramInt);

  public abstract List<String> getSessionKeysList();

  public abstract int getSessionKeysCount();

  public abstract String getSessionKeys(int paramInt);

  public abstract ByteString getSessionKeysBytes(int paramInt);

  public abstract List<String> getHeadersList();

  public abstract int getHeadersCount();

  public abstract String getHeaders(int paramInt);

  public abstract ByteString getHeadersBytes(int paramInt);

  public abstract List<PHPAgentProtobufs$HTTPRequestParameter> getRequestParamsList();

  public abstract PHPAgentProtobufs$HTTPRequestParameter getRequestParams(int paramInt);

  public abstract int getRequestParamsCount();

  /**
   * The wildcard type lets the list hold built messages or other implementations of the read-only
   * view.
   */
  public abstract List<? extends PHPAgentProtobufs$HTTPRequestParameterOrBuilder> getRequestParamsOrBuilderList();

  public abstract PHPAgentProtobufs$HTTPRequestParameterOrBuilder getRequestParamsOrBuilder(int paramInt);
}
