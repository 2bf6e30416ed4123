/*
 * Read-only view of the Rabbitmq message: for host, port, routing key and exchange it offers a
 * presence test, the ExpressionNode value and an OrBuilder view of that value.
 */
package appdynamics.pb;

public interface BackendCfg$BackendNamingRule$RabbitmqOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasHost();
  Instrumentation$ExpressionNode getHost();
  Instrumentation$ExpressionNodeOrBuilder getHostOrBuilder();
  boolean hasPort();
  Instrumentation$ExpressionNode getPort();
  Instrumentation$ExpressionNodeOrBuilder getPortOrBuilder();
  boolean hasRoutingKey();
  Instrumentation$ExpressionNode getRoutingKey();
  Instrumentation$ExpressionNodeOrBuilder getRoutingKeyOrBuilder();
  boolean hasExchange();
  Instrumentation$ExpressionNode getExchange();
  Instrumentation$ExpressionNodeOrBuilder getExchangeOrBuilder();
}
