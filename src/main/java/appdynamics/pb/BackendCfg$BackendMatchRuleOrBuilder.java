/*
 * Declares read-only access to six optional backend match sub-rules: DB, Cache, HTTP, WebService,
 * Rabbitmq and Module. Each sub-rule has three accessors: a presence test, a getter for the
 * message, and a getter for the OrBuilder view.
 */
package appdynamics.pb;

public interface BackendCfg$BackendMatchRuleOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  /**
   * Follows protobuf's OrBuilder pattern, so the has check is what tells an absent sub-rule from
   * one that is set; the getter alone cannot tell them apart.
   */
  boolean hasDbMatchRule();
  BackendCfg$BackendMatchRule$DB getDbMatchRule();
  BackendCfg$BackendMatchRule$DBOrBuilder getDbMatchRuleOrBuilder();
  boolean hasCacheMatchRule();
  BackendCfg$BackendMatchRule$Cache getCacheMatchRule();
  BackendCfg$BackendMatchRule$CacheOrBuilder getCacheMatchRuleOrBuilder();
  boolean hasHttpMatchRule();
  BackendCfg$BackendMatchRule$HTTP getHttpMatchRule();
  BackendCfg$BackendMatchRule$HTTPOrBuilder getHttpMatchRuleOrBuilder();
  boolean hasWebServiceMatchRule();
  BackendCfg$BackendMatchRule$WebService getWebServiceMatchRule();
  BackendCfg$BackendMatchRule$WebServiceOrBuilder getWebServiceMatchRuleOrBuilder();
  boolean hasRabbitMQMatchRule();
  BackendCfg$BackendMatchRule$Rabbitmq getRabbitMQMatchRule();
  BackendCfg$BackendMatchRule$RabbitmqOrBuilder getRabbitMQMatchRuleOrBuilder();
  boolean hasModuleMatchRule();
  BackendCfg$BackendMatchRule$Module getModuleMatchRule();
  BackendCfg$BackendMatchRule$ModuleOrBuilder getModuleMatchRuleOrBuilder();
}
