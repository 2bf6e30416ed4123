package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.config.AgentConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tells which service a node property belongs to: the service that registered a listener on it, or the agent
 * itself for the keys of {@link AgentConfig}.
 */
public class ConfigNameResolver {

    private final Map<String, String> serviceByProperty = new ConcurrentHashMap<String, String>();

    public void registerProperty(String serviceName, String propertyName) {
        // One service per property: a later registration of the same property replaces the earlier
        // owner.
        serviceByProperty.put(propertyName, serviceName);
    }

    public void registerKey(String key) {
        // Agent keys share this map, so a key and a service property of one name overwrite each
        // other.
        serviceByProperty.put(key, AgentConfig.tag);
    }

    /**
     * @return the name of the property's service, or null when none registered it
     */
    public String getServiceName(String propertyName) {
        return serviceByProperty.get(propertyName);
    }
}
