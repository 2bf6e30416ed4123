/*
 * Read-only contract that the DB message implements: for each of six conditions (url, host, port,
 * database, version, vendor), a presence check, the value and a read-only OrBuilder view.
 */
package appdynamics.pb;

public interface BackendCfg$BackendMatchRule$DBOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasUrl();
  Common$StringMatchCondition getUrl();
  Common$StringMatchConditionOrBuilder getUrlOrBuilder();
  boolean hasHost();
  Common$StringMatchCondition getHost();
  Common$StringMatchConditionOrBuilder getHostOrBuilder();
  boolean hasPort();
  Common$StringMatchCondition getPort();
  Common$StringMatchConditionOrBuilder getPortOrBuilder();
  boolean hasDatabase();
  Common$StringMatchCondition getDatabase();
  Common$StringMatchConditionOrBuilder getDatabaseOrBuilder();
  boolean hasVersion();
  Common$StringMatchCondition getVersion();
  Common$StringMatchConditionOrBuilder getVersionOrBuilder();
  boolean hasVendor();
  Common$StringMatchCondition getVendor();
  Common$StringMatchConditionOrBuilder getVendorOrBuilder();
}
