/*
 * Read-only accessors for a timestamp with its presence check and a list of configuration entries;
 * the built message implements them, so callers can read it through this interface.
 */
package appdynamics.pb;

public interface AppAgentConfigRequest$BTConfigurationsOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasTimestamp();
  long getTimestamp();
  java.util.List<com.fenvetra.config.BTConfiguration2> getConfigurationsList();
  int getConfigurationsCount();
  com.fenvetra.config.BTConfiguration2 getConfigurations(int index);
  java.util.List<? extends com.fenvetra.config.BTConfigurationOrBuilder> getConfigurationsOrBuilderList();
  com.fenvetra.config.BTConfigurationOrBuilder getConfigurationsOrBuilder(int index);
}
