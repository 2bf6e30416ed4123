/*
 * Holds the agent's application, component and node names and where it reports from, mostly in
 * volatile fields that may change after construction while other threads read them. Only the
 * application name and the dynamic flag are fixed when the object is built. Package-private
 * setters let the resolver classes fill in host name, logs directory, identity source and the
 * generated flag, and the node name changes through setNodeName or onNodeNameResolved. isComplete
 * checks that all three names are non-blank.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.controller.api.constants.AgentType;

/**
 * Who the agent is to the controller: application, component (tier) and node, and where it reports from.
 * While its resolver config is pending, the node name waits for the controller's answer.
 */
public class AgentIdentity {
    private final String applicationName;
    /**
     * Volatile because a resolver can replace these names after construction, for example through
     * onNodeNameResolved, while other threads read them.
     */
    private volatile String componentName;
    private volatile String nodeName;
    private final boolean dynamic;
    private volatile String hostName;
    private volatile String accountName;
    private volatile String controllerHost;
    private volatile String controllerPort;
    private volatile String logsDir;
    private volatile String identitySource;
    private volatile boolean componentNameGenerated;
    private volatile boolean selfService;
    private volatile ResolverConfig resolverConfig;

    public AgentIdentity(String applicationName, String componentName, String nodeName, boolean dynamic) {
        this.applicationName = applicationName;
        this.componentName = componentName;
        this.nodeName = nodeName;
        this.dynamic = dynamic;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * Called when the controller has given the node its name.
     */
    public void onNodeNameResolved(String name) {
        // Same effect as setNodeName: the controller's name replaces whatever node name was set
        // before.
        setNodeName(name);
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public String getHostName() {
        return hostName;
    }

    void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getControllerHost() {
        return controllerHost;
    }

    public String getControllerPort() {
        return controllerPort;
    }


    public String getLogsDir() {
        return logsDir;
    }

    void setLogsDir(String logsDir) {
        this.logsDir = logsDir;
    }

    public String getIdentitySource() {
        return identitySource;
    }

    void setIdentitySource(String identitySource) {
        this.identitySource = identitySource;
    }

    public boolean isComponentNameGenerated() {
        return componentNameGenerated;
    }

    void setComponentNameGenerated(boolean generated) {
        this.componentNameGenerated = generated;
    }

    public boolean isSelfService() {
        return selfService;
    }

    public ResolverConfig getResolverConfig() {
        return resolverConfig;
    }

    public void setResolverConfig(ResolverConfig resolverConfig) {
        this.resolverConfig = resolverConfig;
    }

    /**
     * Whether the identity names everything that an agent of this type registers with.
     */
    public boolean isComplete(AgentType agentType) {
        // The result depends only on the three names, whatever the agent type: names "app", "   ",
        // "node" give false, since a whitespace-only component counts as blank.
        return !isBlank(applicationName) && !isBlank(componentName) && !isBlank(nodeName);
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    @Override
    public String toString() {
        // A missing name prints as "null", for example "app/null/node".
        return applicationName + "/" + componentName + "/" + nodeName;
    }
}
