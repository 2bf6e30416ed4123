/*
 * Adds a jar path to the file-based definition. The key and config views return the entry itself,
 * and getServiceJar, which the parent reports as null, now returns the jar path, so the jar is
 * exposed through both accessors.
 */
package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigScope;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceConfiguration;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceInfo;

import java.util.Map;
import java.util.Set;

/**
 * A dynamic service's definition, read from its service directory: its main class comes from the jar at
 * {@link #getJarPath()}.
 */
public class ServiceConfigImpl extends DefinitionEntry implements ServiceInfo {

    private final String jarPath;

    public ServiceConfigImpl(String name, String className, Set<String> includedNames, Set<String> excludedNames,
                             Map<String, String> properties, String type, String bindTo, ConfigScope data,
                             String jarPath) {
        // Enabled is fixed at true, so no dynamic service can be built disabled.
        super(name, className, includedNames, excludedNames, properties, type, bindTo, data, true);
        this.jarPath = jarPath;
    }

    public String getKey() {
        return getName();
    }

    public ServiceConfiguration getConfig() {
        return this;
    }

    public String getJarPath() {
        return jarPath;
    }

    @Override
    public String getServiceJar() {
        return jarPath;
    }
}
