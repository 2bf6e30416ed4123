/*
 * Read-only accessors shared by the CustomMatch message and its builder: presence check plus
 * getters for match.
 */
package appdynamics.pb;

public interface TransactionMatchPointConfig$MatchPointConfig$CustomMatchOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasMatch();
  TransactionMatchPointConfig$EntryPointMatchCondition getMatch();
  TransactionMatchPointConfig$EntryPointMatchConditionOrBuilder getMatchOrBuilder();
}
