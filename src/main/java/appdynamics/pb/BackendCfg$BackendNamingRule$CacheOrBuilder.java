/*
 * Read-only view shared by the message and its builder: for each of the two expression-node
 * fields, a has-check, a getter and an OrBuilder getter.
 */
package appdynamics.pb;

public interface BackendCfg$BackendNamingRule$CacheOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasServerPool();
  Instrumentation$ExpressionNode getServerPool();
  Instrumentation$ExpressionNodeOrBuilder getServerPoolOrBuilder();
  boolean hasVendor();
  Instrumentation$ExpressionNode getVendor();
  Instrumentation$ExpressionNodeOrBuilder getVendorOrBuilder();
}
