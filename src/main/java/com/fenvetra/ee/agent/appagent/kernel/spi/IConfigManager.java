/*
 * Exposes the channel, service definitions and per-type configuration. It takes listeners keyed by
 * name, property, service type or file path, and declares an explicit shutdown.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceConfiguration;

import java.io.File;
import java.util.Collection;

/**
 * The agent's configuration: the service definitions and the listeners on the configuration's changes.
 */
public interface IConfigManager {

    /**
     * Takes an AgentServiceContext, which is a LifeCycleManager subtype.
     */
    public void initialize(AgentServiceContext agentContext);

    public IConfigurationChannel getIConfigChannel();

    public ServiceBootstrapInfo getServiceBootstapInfo();

    public ServiceConfiguration getServiceConfig(String type);

    public File getAppAgentConfigFileToUse();

    public String getAgentRuntimeDir();

    public String getNodeProperty(String propertyName);

    public void registerConfigDataChangeListener(String name, ConfigChangeListener listener);

    /**
     * This overload and the next two name the watched properties as one String, an array or a
     * Collection.
     */
    public void registerConfigPropertyChangeListener(String type, String propertyName, ServicePropertyListener listener);

    public void registerConfigPropertyChangeListener(String type, String[] propertyNames, ServicePropertyListener listener);

    public void registerConfigPropertyChangeListener(String type, Collection<String> propertyNames, ServicePropertyListener listener);

    /**
     * The parameter is declared as Object, so the compiler accepts any listener type here.
     */
    public void registerConfigPropertyChangeListener(Object listener);

    /**
     * The handler receives ConfigData2 for the named service type.
     */
    public void registerAgentXMLConfigChangeListener(String serviceType, ConfigHandler handler);

    /**
     * Watches a file by path; the listener gets its change or reset callbacks.
     */
    public void registerConfigFileChange(String filePath, ConfigFileChangeListener listener);

    public void shutdown();
}
