/*
 * Read view of a custom metric definition or its builder: optional name, rollup and data
 * expression, each with a presence check.
 */
package appdynamics.pb;

public interface Instrumentation$CustomMetricDefinitionOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasName();
  String getName();
  com.google.protobuf.ByteString getNameBytes();
  boolean hasRollup();
  Instrumentation$CustomMetricDefinition$Rollup getRollup();
  boolean hasData();
  Instrumentation$ExpressionNode getData();
  Instrumentation$ExpressionNodeOrBuilder getDataOrBuilder();
}
