/*
 * Read accessors for the repeated ExpressionNode operand list that the And message implements; the
 * OrBuilder forms return elements as ExpressionNodeOrBuilder.
 */
package appdynamics.pb;

public interface Instrumentation$Operator$AndOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  java.util.List<Instrumentation$ExpressionNode> getOperandsList();
  int getOperandsCount();
  Instrumentation$ExpressionNode getOperands(int index);
  java.util.List<? extends Instrumentation$ExpressionNodeOrBuilder> getOperandsOrBuilderList();
  Instrumentation$ExpressionNodeOrBuilder getOperandsOrBuilder(int index);
}
