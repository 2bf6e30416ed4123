/*
 * Read-only view shared by ClosureMatch messages and their builders, giving presence checks and
 * getters for the file name, start and end lines, and the match condition.
 */
package appdynamics.pb;

public interface Instrumentation$ClosureMatchOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasFileName();
  String getFileName();
  com.google.protobuf.ByteString getFileNameBytes();
  boolean hasStartLineNo();
  int getStartLineNo();
  boolean hasEndLineNo();
  int getEndLineNo();
  boolean hasMatchCondition();
  Instrumentation$ExpressionNode getMatchCondition();
  Instrumentation$ExpressionNodeOrBuilder getMatchConditionOrBuilder();
}
