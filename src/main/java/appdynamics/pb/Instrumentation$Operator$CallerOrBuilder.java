/*
 * Read-only view of a caller operator: an optional base expression node and an optional method
 * name, as text or bytes.
 */
package appdynamics.pb;

public interface Instrumentation$Operator$CallerOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasBase();
  Instrumentation$ExpressionNode getBase();
  Instrumentation$ExpressionNodeOrBuilder getBaseOrBuilder();
  boolean hasMethod();
  String getMethod();
  com.google.protobuf.ByteString getMethodBytes();
}
