/*
 * Read-only view shared by the merge message and its builder: an optional input-array expression
 * node and an optional delimiter.
 */
package appdynamics.pb;

public interface Instrumentation$Operator$MergeOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasInputArray();
  Instrumentation$ExpressionNode getInputArray();
  Instrumentation$ExpressionNodeOrBuilder getInputArrayOrBuilder();
  boolean hasDelimiter();
  String getDelimiter();
  com.google.protobuf.ByteString getDelimiterBytes();
}
