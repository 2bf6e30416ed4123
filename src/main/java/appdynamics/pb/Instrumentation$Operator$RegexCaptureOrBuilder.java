/*
 * Declares the read-only accessors that the message implements: presence checks and getters for
 * the input node and regex, and indexed access to the group list.
 */
package appdynamics.pb;

public interface Instrumentation$Operator$RegexCaptureOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasInput();
  Instrumentation$ExpressionNode getInput();
  Instrumentation$ExpressionNodeOrBuilder getInputOrBuilder();
  boolean hasRegex();
  String getRegex();
  com.google.protobuf.ByteString getRegexBytes();
  java.util.List<Integer> getRegexGroupsList();
  int getRegexGroupsCount();
  int getRegexGroups(int index);
}
