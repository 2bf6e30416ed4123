/*
 * Read-only view shared by a message and its builder. It covers six optional
 * Instrumentation$ExpressionNode fields: url, host, port, database, version and vendor. Each field
 * has a presence test, a getter for the finished value, and an OrBuilder getter that can also be
 * answered by a live nested builder.
 */
package appdynamics.pb;

public interface BackendCfg$BackendNamingRule$DBOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  /**
   * Presence is tracked apart from the value. When a field is absent, its getter can still return
   * a non-null default.
   */
  boolean hasUrl();
  Instrumentation$ExpressionNode getUrl();
  Instrumentation$ExpressionNodeOrBuilder getUrlOrBuilder();
  boolean hasHost();
  Instrumentation$ExpressionNode getHost();
  Instrumentation$ExpressionNodeOrBuilder getHostOrBuilder();
  boolean hasPort();
  Instrumentation$ExpressionNode getPort();
  Instrumentation$ExpressionNodeOrBuilder getPortOrBuilder();
  boolean hasDatabase();
  Instrumentation$ExpressionNode getDatabase();
  Instrumentation$ExpressionNodeOrBuilder getDatabaseOrBuilder();
  boolean hasVersion();
  Instrumentation$ExpressionNode getVersion();
  Instrumentation$ExpressionNodeOrBuilder getVersionOrBuilder();
  boolean hasVendor();
  Instrumentation$ExpressionNode getVendor();
  Instrumentation$ExpressionNodeOrBuilder getVendorOrBuilder();
}
