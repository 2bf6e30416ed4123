/*
 * Read-only view of the optional PHP definition, shared by the probe message and its builder.
 */
package appdynamics.pb;

public interface Instrumentation$InstrumentationProbeOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasPhpDefinition();
  Instrumentation$InstrumentationProbe$PHP getPhpDefinition();
  Instrumentation$InstrumentationProbe$PHPOrBuilder getPhpDefinitionOrBuilder();
}
