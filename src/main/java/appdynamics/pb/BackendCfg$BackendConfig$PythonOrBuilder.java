/*
 * Read-only view shared by a Python backend configuration message and its builder, exposing three
 * repeated lists of BackendCfg$BackendRule entries for cache, database and HTTP backends.
 */
package appdynamics.pb;

public interface BackendCfg$BackendConfig$PythonOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  java.util.List<BackendCfg$BackendRule> getCacheBackendConfigList();
  int getCacheBackendConfigCount();
  BackendCfg$BackendRule getCacheBackendConfig(int index);
  /**
   * Each list has the same five accessors; the OrBuilder variants return entries typed as the
   * read-only view, and an index is a position in the list whose size the matching count gives.
   */
  java.util.List<? extends BackendCfg$BackendRuleOrBuilder> getCacheBackendConfigOrBuilderList();
  BackendCfg$BackendRuleOrBuilder getCacheBackendConfigOrBuilder(int index);
  java.util.List<BackendCfg$BackendRule> getDbBackendConfigList();
  int getDbBackendConfigCount();
  BackendCfg$BackendRule getDbBackendConfig(int index);
  java.util.List<? extends BackendCfg$BackendRuleOrBuilder> getDbBackendConfigOrBuilderList();
  BackendCfg$BackendRuleOrBuilder getDbBackendConfigOrBuilder(int index);
  java.util.List<BackendCfg$BackendRule> getHttpBackendConfigList();
  int getHttpBackendConfigCount();
  BackendCfg$BackendRule getHttpBackendConfig(int index);
  java.util.List<? extends BackendCfg$BackendRuleOrBuilder> getHttpBackendConfigOrBuilderList();
  BackendCfg$BackendRuleOrBuilder getHttpBackendConfigOrBuilder(int index);
}
