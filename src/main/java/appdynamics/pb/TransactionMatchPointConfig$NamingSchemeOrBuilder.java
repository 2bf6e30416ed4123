/*
 * Read-only view shared by the naming scheme message and its builder: type presence, the type as a
 * String or as UTF-8 bytes, and indexed access to the name/value property list.
 */
package appdynamics.pb;

public interface TransactionMatchPointConfig$NamingSchemeOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasType();
  String getType();
  com.google.protobuf.ByteString getTypeBytes();
  java.util.List<Common$NameValuePair> getPropertiesList();
  int getPropertiesCount();
  Common$NameValuePair getProperties(int index);
  java.util.List<? extends Common$NameValuePairOrBuilder> getPropertiesOrBuilderList();
  Common$NameValuePairOrBuilder getPropertiesOrBuilder(int index);
}
