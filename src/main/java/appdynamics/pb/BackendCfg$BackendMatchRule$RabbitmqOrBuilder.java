/*
 * Read-only view shared by the Rabbitmq message and its builder: four optional string-match
 * conditions (host, port, routing key, exchange), each with a presence check, a built getter and
 * an OrBuilder getter.
 */
package appdynamics.pb;

public interface BackendCfg$BackendMatchRule$RabbitmqOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasHost();
  Common$StringMatchCondition getHost();
  Common$StringMatchConditionOrBuilder getHostOrBuilder();
  boolean hasPort();
  Common$StringMatchCondition getPort();
  Common$StringMatchConditionOrBuilder getPortOrBuilder();
  boolean hasRoutingKey();
  Common$StringMatchCondition getRoutingKey();
  Common$StringMatchConditionOrBuilder getRoutingKeyOrBuilder();
  boolean hasExchange();
  Common$StringMatchCondition getExchange();
  Common$StringMatchConditionOrBuilder getExchangeOrBuilder();
}
