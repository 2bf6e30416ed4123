/*
 * Read-only view shared by the entry-point match condition message and its builder. It exposes an
 * optional HTTP match rule and an optional web-service match rule, and each has its own presence
 * check.
 */
package appdynamics.pb;

public interface TransactionMatchPointConfig$EntryPointMatchConditionOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasHttpMatch();
  TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRule getHttpMatch();
  TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRuleOrBuilder getHttpMatchOrBuilder();
  boolean hasWebserviceMatch();
  TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRule getWebserviceMatch();
  TransactionMatchPointConfig$EntryPointMatchCondition$WebServiceMatchRuleOrBuilder getWebserviceMatchOrBuilder();
}
