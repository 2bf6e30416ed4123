/*
 * Defines an abstract exchange in which the agent sets identity, environment and per-area
 * timestamps through setters, and reads back the controller's configuration through getters once
 * send has run. All fields are protected, so fields without a setter can be filled only from this
 * class, its subclasses or the package. Several getters are alternate names that read the same
 * field. Until a value is assigned, getters return Java defaults: null objects, 0 numbers and
 * false flags.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.AgentConfigurationDto;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BTRequestThresholds;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.CallGraphConfiguration;
import java.util.Collection;
import com.fenvetra.ee.util.spi.ControllerResponse;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;
import java.util.Map;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.ReregisterNodeTicket;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;
import java.util.Set;

/**
 * The agent's configuration request to the controller, and the configuration that the controller answers
 * with. The kernel's request factory supplies the transport ({@link #send()}).
 */
public abstract class ConfigRequest {
    /**
     * No field in this group has an initializer, so each keeps its Java default until assigned; a
     * getter called before the answer is filled returns that default.
     */
    protected String accountGuid;
    protected String accountKeyJava;
    protected AgentConfigurationDto agentConfiguration;
    protected AppAgentOperationInfo appAgentOperationInfo;
    protected ApplicationConfiguration applicationConfiguration;
    protected String applicationId;
    protected AsyncTransactionConfigs asyncTransactionConfigs;
    protected Collection<BackendDiscoveryConfig> backendDiscoveryConfigs;
    protected BTConfigurations btConfigurations;
    protected CacheConfigurationInfo cacheConfigurationInfo;
    protected CallGraphConfiguration collectionConfig;
    /**
     * This is a raw Collection, so elements come out as Object and callers must cast them; the
     * same holds for the raw Maps and Set below.
     */
    protected Collection collectionStarters;
    protected long collectionTimestamp;
    protected String componentId;
    /**
     * configChangeInfo and latestConfigChangeInfo are separate fields of one type, each with its
     * own getter; neither is derived from the other.
     */
    protected LatestConfigChangeInfo configChangeInfo;
    /**
     * configChangeTimestamp, latestConfigChangeTimestamp and latestConfigTimestamp are three
     * independent values; only latestConfigTimestamp has a setter.
     */
    protected long configChangeTimestamp;
    protected String configXml;
    protected String controllerGuid;
    protected CustomExitPointDefinitons customExitPointDefinitions;
    protected DataGathererConfigs dataGathererConfigs;
    protected Map deletedEntities;
    protected JMXMetricRule[] dynamicJmxMetricRules;
    protected long endpointTimestamp;
    protected Map<String, Set<String>> entityAliases;
    protected Map entityConfigs;
    protected Set entityIds;
    protected ErrorConfiguration errorConfiguration;
    protected BTRequestThresholds globalThresholds;
    protected InfoPointGathererConfigs infoPointGathererConfigs;
    protected long jmxLastModified;
    protected JMXMetricRule[] jmxMetricRules;
    protected LatestConfigChangeInfo latestConfigChangeInfo;
    protected long latestConfigChangeTimestamp;
    protected String machineId;
    protected MachinesIPPortConfig machinesIPPortConfig;
    protected MemoryConfigurationInfo memoryConfigurationInfo;
    /**
     * mode is a plain int with no constants or range check here; any value passes through
     * unchanged.
     */
    protected int mode;
    /**
     * nodeId is a long here, while BaseRestRequest carries the node id as a string parameter.
     */
    protected long nodeId;
    protected NodeProperties nodeProperties;
    protected long operationTimestamp;
    /**
     * btConfigurations, previousBTConfigurations and secondaryBtConfigurations are three
     * independent fields, each returned by its own getter.
     */
    protected BTConfigurations previousBTConfigurations;
    protected BTConfigurations secondaryBtConfigurations;
    protected String serverId;
    protected ServiceEndpointDefinition[] serviceEndpointDefinitions;
    protected ServiceEndpointMatchConfig[] serviceEndpointMatchConfigs;
    protected Map<Long, Object[]> snapshotRequests;
    protected String stringConfig;
    protected long stringConfigTimestamp;
    protected NameValuePair[] transactionSettings;
    protected String vendorId;
    protected boolean crossAppCorrelation;
    protected boolean firstRequest;
    protected boolean forceRefresh;
    protected boolean fullReload;
    protected boolean reset;
    protected boolean resetRequested;
    /**
     * Fields from alias onward to systemProperties have setters but no getters in this class, so
     * only this class, subclasses or the package can read them.
     */
    protected String alias;
    protected String applicationName;
    protected long btConfigTimestamp;
    protected long cacheTimestamp;
    protected String componentName;
    protected long configObjectsTimestamp;
    protected long customExitPointTimestamp;
    protected long dataGathererTimestamp;
    protected String defaultNodeName;
    protected long documentTimestamp;
    protected boolean dynamic;
    protected NameValuePair[] environmentVariables;
    protected String hostAgentName;
    protected long infoPointTimestamp;
    protected String[] jmxAliases;
    protected String[] jvmArguments;
    protected long lastModificationTimestamp;
    protected long lastModifiedTimestamp;
    protected long latestConfigTimestamp;
    protected long memoryTimestamp;
    protected String nodeName;
    protected NameValuePair[] processOptions;
    protected ReregisterNodeTicket reregisterNodeTicket;
    protected long secondaryBtConfigTimestamp;
    protected NameValuePair[] systemProperties;

    /**
     * Every getter returns the field reference itself; arrays, maps and collections are not
     * copied, so a caller that changes them changes this request's state.
     */
    public String getAccountGuid() {
        return accountGuid;
    }

    public String getAccountKeyJava() {
        return accountKeyJava;
    }

    public AgentConfigurationDto getAgentConfiguration() {
        return agentConfiguration;
    }

    public AppAgentOperationInfo getAppAgentOperationInfo() {
        return appAgentOperationInfo;
    }

    public ApplicationConfiguration getApplicationConfiguration() {
        return applicationConfiguration;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public AsyncTransactionConfigs getAsyncTransactionConfigs() {
        return asyncTransactionConfigs;
    }

    public Collection<BackendDiscoveryConfig> getBackendDiscoveryConfigs() {
        return backendDiscoveryConfigs;
    }

    public BTConfigurations getBtConfigurations() {
        return btConfigurations;
    }

    public CacheConfigurationInfo getCacheConfigurationInfo() {
        return cacheConfigurationInfo;
    }

    public CallGraphConfiguration getCollectionConfig() {
        return collectionConfig;
    }

    public Collection getCollectionStarters() {
        return collectionStarters;
    }

    /**
     * collectionTimestamp has both a getter and a setter, so a value set by the agent is returned
     * unchanged until the answer or another call overwrites it.
     */
    public long getCollectionTimestamp() {
        return collectionTimestamp;
    }

    public String getComponentId() {
        return componentId;
    }

    public LatestConfigChangeInfo getConfigChangeInfo() {
        return configChangeInfo;
    }

    public long getConfigChangeTimestamp() {
        return configChangeTimestamp;
    }

    public String getConfigXml() {
        return configXml;
    }

    public String getControllerGuid() {
        return controllerGuid;
    }

    public CustomExitPointDefinitons getCustomExitPointDefinitions() {
        return customExitPointDefinitions;
    }

    public DataGathererConfigs getDataGathererConfigs() {
        return dataGathererConfigs;
    }

    public Map getDeletedEntities() {
        return deletedEntities;
    }

    public JMXMetricRule[] getDynamicJmxMetricRules() {
        return dynamicJmxMetricRules;
    }

    /**
     * endpointTimestamp can also be set with setEndpointTimestamp, so this returns whichever value
     * was written last.
     */
    public long getEndpointTimestamp() {
        return endpointTimestamp;
    }

    public Map<String, Set<String>> getEntityAliases() {
        return entityAliases;
    }

    public Map getEntityConfigs() {
        return entityConfigs;
    }

    public Set getEntityIds() {
        return entityIds;
    }

    public ErrorConfiguration getErrorConfiguration() {
        return errorConfiguration;
    }

    public BTRequestThresholds getGlobalThresholds() {
        return globalThresholds;
    }

    public InfoPointGathererConfigs getInfoPointGathererConfigs() {
        return infoPointGathererConfigs;
    }

    /**
     * Like endpointTimestamp, jmxLastModified has a setter as well, and the last write wins.
     */
    public long getJmxLastModified() {
        return jmxLastModified;
    }

    public JMXMetricRule[] getJmxMetricRules() {
        return jmxMetricRules;
    }

    public LatestConfigChangeInfo getLatestConfigChangeInfo() {
        return latestConfigChangeInfo;
    }

    public long getLatestConfigChangeTimestamp() {
        return latestConfigChangeTimestamp;
    }

    public String getMachineId() {
        return machineId;
    }

    public MachinesIPPortConfig getMachinesIPPortConfig() {
        return machinesIPPortConfig;
    }

    public MemoryConfigurationInfo getMemoryConfigurationInfo() {
        return memoryConfigurationInfo;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Returns 0 until a node id is assigned, since the field has no initializer.
     */
    public long getNodeId() {
        return nodeId;
    }

    public NodeProperties getNodeProperties() {
        return nodeProperties;
    }

    /**
     * operationTimestamp is one of the few fields with both getter and setter, so this may return
     * the agent's own value.
     */
    public long getOperationTimestamp() {
        return operationTimestamp;
    }

    public BTConfigurations getPreviousBTConfigurations() {
        return previousBTConfigurations;
    }

    public BTConfigurations getSecondaryBtConfigurations() {
        return secondaryBtConfigurations;
    }

    public String getServerId() {
        return serverId;
    }

    public ServiceEndpointDefinition[] getServiceEndpointDefinitions() {
        return serviceEndpointDefinitions;
    }

    public ServiceEndpointMatchConfig[] getServiceEndpointMatchConfigs() {
        return serviceEndpointMatchConfigs;
    }

    public Map<Long, Object[]> getSnapshotRequests() {
        return snapshotRequests;
    }

    public String getStringConfig() {
        return stringConfig;
    }

    /**
     * Returns the value last given to setStringConfigTimestamp or later assigned from the answer.
     */
    public long getStringConfigTimestamp() {
        return stringConfigTimestamp;
    }

    public NameValuePair[] getTransactionSettings() {
        return transactionSettings;
    }

    public String getVendorId() {
        return vendorId;
    }

    public boolean isCrossAppCorrelation() {
        return crossAppCorrelation;
    }

    public boolean isFirstRequest() {
        return firstRequest;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public boolean isFullReload() {
        return fullReload;
    }

    public boolean isReset() {
        return reset;
    }

    public boolean isResetRequested() {
        return resetRequested;
    }

    /**
     * Setters store the argument as given, with no null or range check; arrays are kept by
     * reference, so changes the caller makes later are seen here.
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    /**
     * Each timestamp setter leaves 0 in place when never called, which is also the value a request
     * carries for an area with no timestamp yet.
     */
    public void setBtConfigTimestamp(long btConfigTimestamp) {
        this.btConfigTimestamp = btConfigTimestamp;
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        this.cacheTimestamp = cacheTimestamp;
    }

    public void setCollectionTimestamp(long collectionTimestamp) {
        this.collectionTimestamp = collectionTimestamp;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setConfigObjectsTimestamp(long configObjectsTimestamp) {
        this.configObjectsTimestamp = configObjectsTimestamp;
    }

    public void setCustomExitPointTimestamp(long customExitPointTimestamp) {
        this.customExitPointTimestamp = customExitPointTimestamp;
    }

    public void setDataGathererTimestamp(long dataGathererTimestamp) {
        this.dataGathererTimestamp = dataGathererTimestamp;
    }

    public void setDefaultNodeName(String defaultNodeName) {
        this.defaultNodeName = defaultNodeName;
    }

    public void setDocumentTimestamp(long documentTimestamp) {
        this.documentTimestamp = documentTimestamp;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public void setEndpointTimestamp(long endpointTimestamp) {
        this.endpointTimestamp = endpointTimestamp;
    }

    public void setEnvironmentVariables(NameValuePair[] environmentVariables) {
        this.environmentVariables = environmentVariables;
    }

    public void setHostAgentName(String hostAgentName) {
        this.hostAgentName = hostAgentName;
    }

    public void setInfoPointTimestamp(long infoPointTimestamp) {
        this.infoPointTimestamp = infoPointTimestamp;
    }

    public void setJmxAliases(String[] jmxAliases) {
        this.jmxAliases = jmxAliases;
    }

    public void setJmxLastModified(long jmxLastModified) {
        this.jmxLastModified = jmxLastModified;
    }

    public void setJvmArguments(String[] jvmArguments) {
        this.jvmArguments = jvmArguments;
    }

    public void setLastModificationTimestamp(long lastModificationTimestamp) {
        this.lastModificationTimestamp = lastModificationTimestamp;
    }

    public void setLastModifiedTimestamp(long lastModifiedTimestamp) {
        this.lastModifiedTimestamp = lastModifiedTimestamp;
    }

    public void setLatestConfigTimestamp(long latestConfigTimestamp) {
        this.latestConfigTimestamp = latestConfigTimestamp;
    }

    public void setMemoryTimestamp(long memoryTimestamp) {
        this.memoryTimestamp = memoryTimestamp;
    }

    /**
     * nodeName is also written by setUniqueHostAndNodeName; whichever of the two runs last decides
     * the value.
     */
    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * nodeProperties also has a getter, so the object passed here is the same one
     * getNodeProperties returns.
     */
    public void setNodeProperties(NodeProperties nodeProperties) {
        this.nodeProperties = nodeProperties;
    }

    public void setOperationTimestamp(long operationTimestamp) {
        this.operationTimestamp = operationTimestamp;
    }

    public void setProcessOptions(NameValuePair[] processOptions) {
        this.processOptions = processOptions;
    }

    public void setReregisterNodeTicket(ReregisterNodeTicket reregisterNodeTicket) {
        this.reregisterNodeTicket = reregisterNodeTicket;
    }

    public void setSecondaryBtConfigTimestamp(long secondaryBtConfigTimestamp) {
        this.secondaryBtConfigTimestamp = secondaryBtConfigTimestamp;
    }

    public void setStringConfigTimestamp(long stringConfigTimestamp) {
        this.stringConfigTimestamp = stringConfigTimestamp;
    }

    public void setSystemProperties(NameValuePair[] systemProperties) {
        this.systemProperties = systemProperties;
    }

    /**
     * A second group of fields declared after the setters; the same default rules apply.
     */
    protected Map snapshotRules;
    protected boolean fullRegistration;
    protected String uniqueHostName;
    /**
     * Stays false until assigned, so isSuccess reports false for a request that has not been
     * answered.
     */
    protected boolean success;
    protected boolean changes;
    /**
     * fullConfigRequired is separate from the fullReload, forceRefresh and reset flags; each has
     * its own getter.
     */
    protected boolean fullConfigRequired;
    protected long operationsVersion;
    protected String identitySource;

    /**
     * Reads the same field as getApplicationConfiguration; both names return one value.
     */
    public ApplicationConfiguration getApplicationConfig() {
        return applicationConfiguration;
    }

    /**
     * getBTConfigs, getBTConfigurations and getBtConfigurations all return btConfigurations; none
     * of them returns the previous or secondary configurations.
     */
    public BTConfigurations getBTConfigs() {
        return btConfigurations;
    }

    public BTConfigurations getBTConfigurations() {
        return btConfigurations;
    }

    /**
     * Reads the same field as getBackendDiscoveryConfigs.
     */
    public Collection<BackendDiscoveryConfig> getBackendConfigs() {
        return backendDiscoveryConfigs;
    }

    /**
     * Same field as getErrorConfiguration.
     */
    public ErrorConfiguration getErrorConfig() {
        return errorConfiguration;
    }

    /**
     * Same field as getInfoPointGathererConfigs.
     */
    public InfoPointGathererConfigs getInfoPointConfig() {
        return infoPointGathererConfigs;
    }

    /**
     * Same field as getMemoryConfigurationInfo.
     */
    public MemoryConfigurationInfo getMemoryConfig() {
        return memoryConfigurationInfo;
    }

    /**
     * snapshotRules is a raw Map separate from snapshotRequests; the two are not linked here.
     */
    public Map getSnapshotRules() {
        return snapshotRules;
    }

    /**
     * Only sets the flag to true; no method in this class clears it, so it holds for the life of
     * the object.
     */
    public void setFullRegistration() {
        this.fullRegistration = true;
    }

    /**
     * Sets two fields at once and overwrites any name given earlier to setNodeName.
     */
    public void setUniqueHostAndNodeName(String uniqueHostName, String nodeName) {
        this.uniqueHostName = uniqueHostName;
        this.nodeName = nodeName;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Whether the controller's answer holds configuration that changed since the timestamps sent.
     */
    public boolean hasChanges() {
        return changes;
    }

    /**
     * Returns fullConfigRequired, which defaults to false until assigned.
     */
    public boolean requiresFullConfig() {
        return fullConfigRequired;
    }

    /**
     * Sends this request to the controller.
     */
    public abstract ControllerResponse send();

    /**
     * Stores the value as given; no getter here reads it back.
     */
    public void setIdentitySource(String identitySource) {
        this.identitySource = identitySource;
    }

    /**
     * Stores the value as given, with no range check; 0 remains the default when never called.
     */
    public void setOperationsVersion(long operationsVersion) {
        this.operationsVersion = operationsVersion;
    }
}
