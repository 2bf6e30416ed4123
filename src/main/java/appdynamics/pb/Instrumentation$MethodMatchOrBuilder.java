/*
 * Read-only view shared by method-match messages and builders: an optional method name, as String
 * or bytes, and an optional match condition.
 */
package appdynamics.pb;

public interface Instrumentation$MethodMatchOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasMethodName();
  String getMethodName();
  com.google.protobuf.ByteString getMethodNameBytes();
  boolean hasMatchCondition();
  Instrumentation$ExpressionNode getMatchCondition();
  Instrumentation$ExpressionNodeOrBuilder getMatchConditionOrBuilder();
}
