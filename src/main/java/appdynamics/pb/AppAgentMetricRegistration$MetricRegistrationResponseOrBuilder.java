/*
 * Read contract for the response message and anything that can stand in for it: the registered
 * metric entries as a list, by index or as read-only views, and the invalid metric names as text
 * or bytes.
 */
package appdynamics.pb;

public interface AppAgentMetricRegistration$MetricRegistrationResponseOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  java.util.List<AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric> getRegisteredMetricsList();
  int getRegisteredMetricsCount();
  AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric getRegisteredMetrics(int index);
  java.util.List<? extends AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetricOrBuilder> getRegisteredMetricsOrBuilderList();
  AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetricOrBuilder getRegisteredMetricsOrBuilder(int index);
  java.util.List<String> getInvalidMetricsList();
  int getInvalidMetricsCount();
  String getInvalidMetrics(int index);
  com.google.protobuf.ByteString getInvalidMetricsBytes(int index);
}
