/*
 * Read-only accessors the HTTP message implements: for each of host, port, query string and URL, a
 * presence check, the value, and an OrBuilder view of that value.
 */
package appdynamics.pb;

public interface BackendCfg$BackendMatchRule$HTTPOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasHost();
  Common$StringMatchCondition getHost();
  Common$StringMatchConditionOrBuilder getHostOrBuilder();
  boolean hasPort();
  Common$StringMatchCondition getPort();
  Common$StringMatchConditionOrBuilder getPortOrBuilder();
  boolean hasQueryString();
  Common$StringMatchCondition getQueryString();
  Common$StringMatchConditionOrBuilder getQueryStringOrBuilder();
  boolean hasUrl();
  Common$StringMatchCondition getUrl();
  Common$StringMatchConditionOrBuilder getUrlOrBuilder();
}
