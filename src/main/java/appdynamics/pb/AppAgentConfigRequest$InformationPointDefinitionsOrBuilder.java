/*
 * Read accessors shared by a message and its builder: a required 64-bit timestamp with a
 * has-check, and a repeated list of definitions read whole, by count or by index.
 */
package appdynamics.pb;

public interface AppAgentConfigRequest$InformationPointDefinitionsOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasTimestamp();
  long getTimestamp();
  java.util.List<AppAgentConfigRequest$InformationPointDefinition> getDefinitionsList();
  int getDefinitionsCount();
  AppAgentConfigRequest$InformationPointDefinition getDefinitions(int index);
  java.util.List<? extends AppAgentConfigRequest$InformationPointDefinitionOrBuilder> getDefinitionsOrBuilderList();
  AppAgentConfigRequest$InformationPointDefinitionOrBuilder getDefinitionsOrBuilder(int index);
}
