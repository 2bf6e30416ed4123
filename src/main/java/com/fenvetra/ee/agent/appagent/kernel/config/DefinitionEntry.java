package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigPropertySet;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigScope;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.DataDefinition;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceConfiguration;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A service's definition from the agent's configuration file: the class that implements it, the transaction
 * names it takes or leaves, its properties and the service it is bound to, which must start before it.
 */
class DefinitionEntry extends ConfigEntry implements DataDefinition, ServiceConfiguration, ConfigPropertySet {

    private final String className;
    private final Set<String> includedNames;
    private final Set<String> excludedNames;
    private final String bindTo;
    private final boolean enabled;

    /**
     * bindTo goes both to the base entry and to getDependencies; the sets and map are kept as
     * given.
     */
    DefinitionEntry(String name, String className, Set<String> includedNames, Set<String> excludedNames,
                    Map<String, String> properties, String type, String bindTo, ConfigScope data, boolean enabled) {
        super(name, properties, type, bindTo, data);
        this.className = className;
        this.includedNames = includedNames;
        this.excludedNames = excludedNames;
        this.bindTo = bindTo;
        this.enabled = enabled;
    }

    public String getLabel() {
        return getName();
    }

    /**
     * The entry is its own descriptor, service info and property set, so all these views share one
     * state.
     */
    public ConfigData getDescriptor() {
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Set<String> getIncludedNames() {
        return includedNames;
    }

    public Set<String> getExcludedNames() {
        return excludedNames;
    }

    public ServiceConfiguration getServiceInfo() {
        return this;
    }

    public Set<String> getDependencies() {
        // A fresh set on each call, holding at most the bound service; changing it leaves the
        // entry untouched.
        Set<String> dependencies = new HashSet<String>();
        if (bindTo != null) {
            dependencies.add(bindTo);
        }
        return dependencies;
    }

    /**
     * The configuration file names no services that need only wait for others that are enabled.
     */
    public Set<String> getSoftDependencies() {
        return Collections.emptySet();
    }

    public String getClassName() {
        return className;
    }

    /**
     * The services of the configuration file come with the agent: their classes need no jar of their own.
     */
    public String getBaseJar() {
        return null;
    }

    public String getServiceJar() {
        return null;
    }

    public ConfigPropertySet getPropertySet() {
        return this;
    }

    /**
     * Whatever getProperties returns, under the property-set name.
     */
    public Map<String, String> getValues() {
        return getProperties();
    }
}
