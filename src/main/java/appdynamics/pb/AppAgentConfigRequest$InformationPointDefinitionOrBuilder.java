/*
 * Read-only view of the definition record: presence checks and getters for its id, its name as
 * String or bytes, and its nested info point.
 */
package appdynamics.pb;

public interface AppAgentConfigRequest$InformationPointDefinitionOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasId();
  long getId();
  boolean hasName();
  String getName();
  com.google.protobuf.ByteString getNameBytes();
  boolean hasInfoPoint();
  Instrumentation$InformationPoint getInfoPoint();
  Instrumentation$InformationPointOrBuilder getInfoPointOrBuilder();
}
