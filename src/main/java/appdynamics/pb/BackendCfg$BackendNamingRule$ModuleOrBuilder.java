/*
 * Read-only view shared by Module and its builder: presence checks and getters for the optional
 * name and version expression nodes.
 */
package appdynamics.pb;

public interface BackendCfg$BackendNamingRule$ModuleOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasName();
  Instrumentation$ExpressionNode getName();
  Instrumentation$ExpressionNodeOrBuilder getNameOrBuilder();
  boolean hasVersion();
  Instrumentation$ExpressionNode getVersion();
  Instrumentation$ExpressionNodeOrBuilder getVersionOrBuilder();
}
