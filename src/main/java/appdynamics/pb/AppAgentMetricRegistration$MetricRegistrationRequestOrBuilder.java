/*
 * Read accessors shared by the registration request message and its builder: an optional account
 * key as a String or as raw UTF-8 bytes with a has-check, and a repeated list of metric entries.
 */
package appdynamics.pb;

public interface AppAgentMetricRegistration$MetricRegistrationRequestOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasAccountKey();
  String getAccountKey();
  com.google.protobuf.ByteString getAccountKeyBytes();
  java.util.List<com.fenvetra.config.MetricToRegister> getMetricsToRegisterList();
  int getMetricsToRegisterCount();
  com.fenvetra.config.MetricToRegister getMetricsToRegister(int index);
  java.util.List<? extends com.fenvetra.config.MetricToRegisterOrBuilder> getMetricsToRegisterOrBuilderList();
  com.fenvetra.config.MetricToRegisterOrBuilder getMetricsToRegisterOrBuilder(int index);
}
