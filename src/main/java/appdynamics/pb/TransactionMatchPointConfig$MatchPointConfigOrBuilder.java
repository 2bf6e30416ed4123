/*
 * Read-only view shared by a match point configuration message and its builder. It exposes an
 * entry point type, an enabled flag and a discovery sub-config, each with a has-check for
 * presence, plus an indexed list of custom match definitions that can be read as messages or as
 * message-or-builder views.
 */
package appdynamics.pb;

public interface TransactionMatchPointConfig$MatchPointConfigOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasEntryPointType();
  EPType$EntryPointType getEntryPointType();
  boolean hasEnabled();
  boolean getEnabled();
  boolean hasDiscoveryConfig();
  TransactionMatchPointConfig$MatchPointConfig$Discovery getDiscoveryConfig();
  TransactionMatchPointConfig$MatchPointConfig$DiscoveryOrBuilder getDiscoveryConfigOrBuilder();
  java.util.List<TransactionMatchPointConfig$MatchPointConfig$CustomMatch> getCustomDefinitionsList();
  int getCustomDefinitionsCount();
  TransactionMatchPointConfig$MatchPointConfig$CustomMatch getCustomDefinitions(int index);
  java.util.List<? extends TransactionMatchPointConfig$MatchPointConfig$CustomMatchOrBuilder> getCustomDefinitionsOrBuilderList();
  TransactionMatchPointConfig$MatchPointConfig$CustomMatchOrBuilder getCustomDefinitionsOrBuilder(int index);
}
