/*
 * Read-only accessors for the optional Python definition, shared by the backend config message and
 * its builder.
 */
package appdynamics.pb;

public interface BackendCfg$BackendConfigOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasPythonDefinition();
  BackendCfg$BackendConfig$Python getPythonDefinition();
  BackendCfg$BackendConfig$PythonOrBuilder getPythonDefinitionOrBuilder();
}
