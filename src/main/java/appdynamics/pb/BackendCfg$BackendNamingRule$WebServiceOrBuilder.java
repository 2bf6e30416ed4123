/*
 * Read-only accessors for five expression fields (service name, URL, operation, SOAP action and
 * vendor). Each field has a presence check, an Instrumentation$ExpressionNode getter and an
 * Instrumentation$ExpressionNodeOrBuilder getter. BackendCfg$BackendNamingRule returns its
 * web-service rule through this type.
 */
package appdynamics.pb;

public interface BackendCfg$BackendNamingRule$WebServiceOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasServiceName();
  Instrumentation$ExpressionNode getServiceName();
  Instrumentation$ExpressionNodeOrBuilder getServiceNameOrBuilder();
  boolean hasUrl();
  Instrumentation$ExpressionNode getUrl();
  Instrumentation$ExpressionNodeOrBuilder getUrlOrBuilder();
  boolean hasOperation();
  Instrumentation$ExpressionNode getOperation();
  Instrumentation$ExpressionNodeOrBuilder getOperationOrBuilder();
  boolean hasSoapAction();
  Instrumentation$ExpressionNode getSoapAction();
  Instrumentation$ExpressionNodeOrBuilder getSoapActionOrBuilder();
  boolean hasVendor();
  Instrumentation$ExpressionNode getVendor();
  Instrumentation$ExpressionNodeOrBuilder getVendorOrBuilder();
}
