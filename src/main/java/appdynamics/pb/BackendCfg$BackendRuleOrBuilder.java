/*
 * Read-only view of a backend rule shared by the message class and any other implementer, so
 * callers can read fields without knowing which one they hold; each field pairs a has check with
 * its getter, the name also comes as raw bytes, and both nested rules also come as their own
 * read-only views.
 */
package appdynamics.pb;

public interface BackendCfg$BackendRuleOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasName();
  String getName();
  com.google.protobuf.ByteString getNameBytes();
  boolean hasPriority();
  int getPriority();
  boolean hasCorrelationEnabled();
  boolean getCorrelationEnabled();
  boolean hasMatchRule();
  BackendCfg$BackendMatchRule getMatchRule();
  BackendCfg$BackendMatchRuleOrBuilder getMatchRuleOrBuilder();
  boolean hasNamingRule();
  BackendCfg$BackendNamingRule getNamingRule();
  BackendCfg$BackendNamingRuleOrBuilder getNamingRuleOrBuilder();
}
