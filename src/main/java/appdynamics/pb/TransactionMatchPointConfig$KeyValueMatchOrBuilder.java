/*
 * Read-only view shared by the key/value match message and its builder: an optional name, readable
 * as text or bytes, and an optional value pattern.
 */
package appdynamics.pb;

public interface TransactionMatchPointConfig$KeyValueMatchOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasName();
  String getName();
  com.google.protobuf.ByteString getNameBytes();
  boolean hasValuePattern();
  Common$StringMatchCondition getValuePattern();
  Common$StringMatchConditionOrBuilder getValuePatternOrBuilder();
}
