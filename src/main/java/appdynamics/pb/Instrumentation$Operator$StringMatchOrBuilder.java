/*
 * Read accessors shared by the string-match message and its builder: presence checks and getters
 * for the input expression and the condition.
 */
package appdynamics.pb;

public interface Instrumentation$Operator$StringMatchOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasInput();
  Instrumentation$ExpressionNode getInput();
  Instrumentation$ExpressionNodeOrBuilder getInputOrBuilder();
  boolean hasCondition();
  Common$StringMatchCondition getCondition();
  Common$StringMatchConditionOrBuilder getConditionOrBuilder();
}
