/*
 * Read interface met by both the StringMatchCondition message and its builder, so code can inspect
 * either one without building first.
 */
package appdynamics.pb;

public interface Common$StringMatchConditionOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasType();
  Common$StringMatchCondition$Type getType();
  java.util.List<String> getMatchStringsList();
  int getMatchStringsCount();
  String getMatchStrings(int index);
  com.google.protobuf.ByteString getMatchStringsBytes(int index);
  boolean hasIsNot();
  boolean getIsNot();
}
