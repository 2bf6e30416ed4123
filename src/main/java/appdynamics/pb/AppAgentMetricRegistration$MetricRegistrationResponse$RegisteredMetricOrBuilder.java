/*
 * Read access to a metric entry's optional name, as text or bytes, and optional id, each with
 * presence checks.
 */
package appdynamics.pb;

public interface AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetricOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasMetricName();
  String getMetricName();
  com.google.protobuf.ByteString getMetricNameBytes();
  boolean hasMetricId();
  long getMetricId();
}
