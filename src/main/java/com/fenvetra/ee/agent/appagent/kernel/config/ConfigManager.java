/*
 * A static factory with no instances: create passes every argument unchanged to the
 * XmlConfigManager constructor and returns that manager as an IConfigManager, so any
 * ConfigException the constructor throws reaches the caller.
 */
package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.ee.agent.appagent.kernel.config.xml.XmlConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.configuration.ConfigException;
import com.fenvetra.ee.agent.resolver.ResolverConfig;
import com.fenvetra.ee.util.spi.Scheduler;

/**
 * Creates the agent's configuration manager: the one that reads the agent's XML configuration file.
 */
public class ConfigManager {

    private ConfigManager() {
    }

    public static IConfigManager create(String baseDir, String agentRuntimeDir, String extraConfigDir, String nodeName,
                                        Scheduler scheduler, ResolverConfig resolverConfig, String secondaryDir)
            throws ConfigException {
        // Each call builds a new manager; nothing here caches or reuses one.
        return new XmlConfigManager(baseDir, agentRuntimeDir, extraConfigDir, nodeName, scheduler, resolverConfig,
                secondaryDir);
    }
}
