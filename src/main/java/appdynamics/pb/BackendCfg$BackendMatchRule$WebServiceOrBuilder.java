/*
 * Read-only view implemented by WebService and its builder, so callers can read the five optional
 * string-match conditions (service name, URL, operation, SOAP action, vendor) from either. Each
 * condition is paired with a has check that tells whether it was set.
 */
package appdynamics.pb;

public interface BackendCfg$BackendMatchRule$WebServiceOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasServiceName();
  Common$StringMatchCondition getServiceName();
  Common$StringMatchConditionOrBuilder getServiceNameOrBuilder();
  boolean hasUrl();
  Common$StringMatchCondition getUrl();
  Common$StringMatchConditionOrBuilder getUrlOrBuilder();
  boolean hasOperation();
  Common$StringMatchCondition getOperation();
  Common$StringMatchConditionOrBuilder getOperationOrBuilder();
  boolean hasSoapAction();
  Common$StringMatchCondition getSoapAction();
  Common$StringMatchConditionOrBuilder getSoapActionOrBuilder();
  boolean hasVendor();
  Common$StringMatchCondition getVendor();
  Common$StringMatchConditionOrBuilder getVendorOrBuilder();
}
