package appdynamics.pb;

/**
 * Shared read view. When a field is absent, get* returns its default: INVOKED_OBJECT, 0 or "".
 */
public interface Instrumentation$EntityCollectorOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasType();
  Instrumentation$EntityCollector$Type getType();
  boolean hasParameterIndex();
  int getParameterIndex();
  boolean hasPropertyName();
  String getPropertyName();
  com.google.protobuf.ByteString getPropertyNameBytes();
}
