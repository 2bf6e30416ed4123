/*
 * Read access shared by Discovery and its builder: a has and a get method for each of the three
 * fields.
 */
package appdynamics.pb;

public interface TransactionMatchPointConfig$MatchPointConfig$DiscoveryOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasEnabled();
  boolean getEnabled();
  boolean hasAllowExclude();
  boolean getAllowExclude();
  boolean hasBlockThreshold();
  int getBlockThreshold();
}
