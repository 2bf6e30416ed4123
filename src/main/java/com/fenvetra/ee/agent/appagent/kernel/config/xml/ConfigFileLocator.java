package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.AgentEntryPoint;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;

import java.io.File;
import java.io.InputStream;

/**
 * Where the agent's configuration file is found, besides the node's own configuration directory: in the
 * runtime directory, in the installation, or in the agent's jar.
 */
public class ConfigFileLocator {

    /**
     * The configuration file's name: the one that the configuration manager keeps (hidden, so empty).
     */
    static final String CONFIG_FILE = XmlConfigManager.configFileKey;

    /**
     * The configuration file of the agent's runtime directory.
     */
    static File getAlternateConfig() {
        // A fresh File on each call, resolved against the runtime directory current at that
        // moment.
        return new File(AgentRuntime.getInstance().getRuntimeDirectory() + File.separator + JavaAgent.CONFIG_DIR,
                CONFIG_FILE);
    }

    /**
     * The configuration file that comes with the installation.
     */
    public static File getConfigSource() {
        return new File(AgentEntryPoint.getBaseInstallDirectory() + File.separator + JavaAgent.CONFIG_DIR,
                CONFIG_FILE);
    }

    /**
     * The configuration file inside the agent's jar, or null when the jar has none.
     */
    static InputStream openConfigStream() {
        // The leading slash makes the name absolute in the jar; without it the lookup would be
        // relative to this class's package.
        return ConfigFileLocator.class.getResourceAsStream('/' + CONFIG_FILE);
    }
}
