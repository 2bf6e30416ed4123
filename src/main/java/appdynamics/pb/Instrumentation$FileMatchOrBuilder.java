/*
 * Read accessors for the file name, implemented by both FileMatch and its builder.
 */
package appdynamics.pb;

public interface Instrumentation$FileMatchOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasFileName();
  String getFileName();
  com.google.protobuf.ByteString getFileNameBytes();
}
