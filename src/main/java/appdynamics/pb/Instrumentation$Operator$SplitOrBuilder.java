/*
 * Read accessors shared by a split message and its builder: an optional input expression, an
 * optional delimiter as text or bytes, a repeated list of integer segments, and optional first-N
 * and last-N counts.
 */
package appdynamics.pb;

public interface Instrumentation$Operator$SplitOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasInput();
  Instrumentation$ExpressionNode getInput();
  Instrumentation$ExpressionNodeOrBuilder getInputOrBuilder();
  boolean hasDelimiter();
  String getDelimiter();
  com.google.protobuf.ByteString getDelimiterBytes();
  java.util.List<Integer> getSpecificSegmentsList();
  int getSpecificSegmentsCount();
  int getSpecificSegments(int index);
  boolean hasFirstNSegments();
  int getFirstNSegments();
  boolean hasLastNSegments();
  int getLastNSegments();
}
