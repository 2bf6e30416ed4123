/*
 * Read access shared by the NameValuePair message and its builder: optional name and value
 * strings, each with a presence check and a raw-bytes form.
 */
package appdynamics.pb;

public interface Common$NameValuePairOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasName();
  String getName();
  com.google.protobuf.ByteString getNameBytes();
  boolean hasValue();
  String getValue();
  com.google.protobuf.ByteString getValueBytes();
}
