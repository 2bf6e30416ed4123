/*
 * Read-only view of a cache match rule: for server pool and vendor, a presence check, the
 * condition and its OrBuilder view.
 */
package appdynamics.pb;

public interface BackendCfg$BackendMatchRule$CacheOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasServerPool();
  Common$StringMatchCondition getServerPool();
  Common$StringMatchConditionOrBuilder getServerPoolOrBuilder();
  boolean hasVendor();
  Common$StringMatchCondition getVendor();
  Common$StringMatchConditionOrBuilder getVendorOrBuilder();
}
