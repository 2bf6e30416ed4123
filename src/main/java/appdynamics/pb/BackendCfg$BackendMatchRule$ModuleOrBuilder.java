/*
 * Read accessors shared by message and builder: optional name and version conditions, each with a
 * presence check, a value getter and an OrBuilder view.
 */
package appdynamics.pb;

public interface BackendCfg$BackendMatchRule$ModuleOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasName();
  Common$StringMatchCondition getName();
  Common$StringMatchConditionOrBuilder getNameOrBuilder();
  boolean hasVersion();
  Common$StringMatchCondition getVersion();
  Common$StringMatchConditionOrBuilder getVersionOrBuilder();
}
