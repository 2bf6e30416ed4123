/*
 * Read access shared by the class-match message and its builder: presence checks and getters.
 */
package appdynamics.pb;

public interface Instrumentation$ClassMatchOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasType();
  Instrumentation$ClassMatch$Type getType();
  boolean hasClassName();
  String getClassName();
  com.google.protobuf.ByteString getClassNameBytes();
}
