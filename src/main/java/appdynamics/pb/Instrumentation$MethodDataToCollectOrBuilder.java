/*
 * Read-only view shared by a message and its builder: an optional name string and an optional
 * expression-node data field.
 */
package appdynamics.pb;

public interface Instrumentation$MethodDataToCollectOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasName();
  String getName();
  com.google.protobuf.ByteString getNameBytes();
  boolean hasData();
  Instrumentation$ExpressionNode getData();
  Instrumentation$ExpressionNodeOrBuilder getDataOrBuilder();
}
