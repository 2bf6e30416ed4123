package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.resolver.AgentIdentity;

/**
 * What the configuration channel starts from: the controller's address, the node's resolved identity and
 * options, and its directories.
 */
class ChannelSettings {

    private final String controllerHost;
    private final int controllerPort;
    private final String baseDir;
    private final String agentRuntimeDir;
    private final String startupConfig;
    private final String defaultNodeName;
    private final AgentIdentity identity;
    private final String[] jvmArgs;
    private final boolean sslEnabled;

    ChannelSettings(String controllerHost, int controllerPort, String accountInfo, String baseDir,
                    String agentRuntimeDir, String startupConfig, String defaultNodeName, AgentIdentity identity,
                    String[] jvmArgs, boolean sslEnabled) {
        this.controllerHost = controllerHost;
        this.controllerPort = controllerPort;
        this.baseDir = baseDir;
        this.agentRuntimeDir = agentRuntimeDir;
        this.startupConfig = startupConfig;
        this.defaultNodeName = defaultNodeName;
        this.identity = identity;
        this.jvmArgs = jvmArgs;
        this.sslEnabled = sslEnabled;
    }

    String getControllerHost() {
        return controllerHost;
    }

    int getControllerPort() {
        return controllerPort;
    }

    /**
     * Tells this node's host from others of the same name: the host name with the runtime directory.
     */
    String getUniqueHostInformation() {
        // Host "h1" with runtime directory "/opt/a" gives "h1|/opt/a"; with no runtime directory
        // the base directory stands in. With no identity the host part reads "null".
        return getHostName() + '|' + (agentRuntimeDir != null ? agentRuntimeDir : baseDir);
    }

    String[] getJvmArgs() {
        return jvmArgs;
    }

    String getDefaultNodeName() {
        return defaultNodeName;
    }

    String getHostName() {
        // No identity means no host name, rather than an exception.
        return identity == null ? null : identity.getHostName();
    }

    /**
     * The node's alias: the settings name none, so the registration sends none.
     */
    String getAlias() {
        return null;
    }

    AgentIdentity getIdentity() {
        return identity;
    }

    boolean isSslEnabled() {
        return sslEnabled;
    }

    String getStartupConfig() {
        return startupConfig;
    }
}
