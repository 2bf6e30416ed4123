/*
 * Read-only view of a web-service match rule that both the message and its builder can offer:
 * optional service-name and operation-name conditions, each with a has-check.
 */
package appdynamics.pb;

public interface TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRuleOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasServiceName();
  Common$StringMatchCondition getServiceName();
  Common$StringMatchConditionOrBuilder getServiceNameOrBuilder();
  boolean hasOperationName();
  Common$StringMatchCondition getOperationName();
  Common$StringMatchConditionOrBuilder getOperationNameOrBuilder();
}
