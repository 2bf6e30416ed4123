/*
 * Read-only view shared by a message and its builder over four optional expression-node fields,
 * host, port, query string and URL, each with a presence check, a value getter and an or-builder
 * getter.
 */
package appdynamics.pb;

public interface BackendCfg$BackendNamingRule$HTTPOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  /**
   * Each has-method reports only whether the field was set, so its getter gives a value even when
   * the field is absent.
   */
  boolean hasHost();
  Instrumentation$ExpressionNode getHost();
  Instrumentation$ExpressionNodeOrBuilder getHostOrBuilder();
  boolean hasPort();
  Instrumentation$ExpressionNode getPort();
  Instrumentation$ExpressionNodeOrBuilder getPortOrBuilder();
  boolean hasQueryString();
  Instrumentation$ExpressionNode getQueryString();
  Instrumentation$ExpressionNodeOrBuilder getQueryStringOrBuilder();
  boolean hasUrl();
  Instrumentation$ExpressionNode getUrl();
  Instrumentation$ExpressionNodeOrBuilder getUrlOrBuilder();
}
