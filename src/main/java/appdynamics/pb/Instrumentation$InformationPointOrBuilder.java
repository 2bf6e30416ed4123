/*
 * Declares the read-only view shared by the information-point message and its builder, so callers
 * can read the name, probe and metric definitions from either one without building first.
 */
package appdynamics.pb;

public interface Instrumentation$InformationPointOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasName();
  String getName();
  com.google.protobuf.ByteString getNameBytes();
  boolean hasProbe();
  Instrumentation$InstrumentationProbe getProbe();
  Instrumentation$InstrumentationProbeOrBuilder getProbeOrBuilder();
  java.util.List<Instrumentation$CustomMetricDefinition> getMetricDefinitionsList();
  int getMetricDefinitionsCount();
  Instrumentation$CustomMetricDefinition getMetricDefinitions(int index);
  java.util.List<? extends Instrumentation$CustomMetricDefinitionOrBuilder> getMetricDefinitionsOrBuilderList();
  Instrumentation$CustomMetricDefinitionOrBuilder getMetricDefinitionsOrBuilder(int index);
}
