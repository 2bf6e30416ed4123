/*
 * Read-only accessors for six optional naming sub-rules: DB, Cache, HTTP, WebService, Rabbitmq and
 * Module. Each sub-rule has a has method backed by a presence bit, a getter for the built
 * submessage and an OrBuilder getter. In BackendCfg$BackendNamingRule both getters return the same
 * stored object, and parsed or default messages hold a default instance rather than null when the
 * rule is absent.
 */
package appdynamics.pb;

public interface BackendCfg$BackendNamingRuleOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasDbNamingRule();
  BackendCfg$BackendNamingRule$DB getDbNamingRule();
  BackendCfg$BackendNamingRule$DBOrBuilder getDbNamingRuleOrBuilder();
  boolean hasCacheNamingRule();
  BackendCfg$BackendNamingRule$Cache getCacheNamingRule();
  BackendCfg$BackendNamingRule$CacheOrBuilder getCacheNamingRuleOrBuilder();
  boolean hasHttpNamingRule();
  BackendCfg$BackendNamingRule$HTTP getHttpNamingRule();
  BackendCfg$BackendNamingRule$HTTPOrBuilder getHttpNamingRuleOrBuilder();
  boolean hasWebServiceNamingRule();
  BackendCfg$BackendNamingRule$WebService getWebServiceNamingRule();
  BackendCfg$BackendNamingRule$WebServiceOrBuilder getWebServiceNamingRuleOrBuilder();
  boolean hasRabbitMQNamingRule();
  BackendCfg$BackendNamingRule$Rabbitmq getRabbitMQNamingRule();
  BackendCfg$BackendNamingRule$RabbitmqOrBuilder getRabbitMQNamingRuleOrBuilder();
  boolean hasModuleNamingRule();
  BackendCfg$BackendNamingRule$Module getModuleNamingRule();
  BackendCfg$BackendNamingRule$ModuleOrBuilder getModuleNamingRuleOrBuilder();
}
