package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

/**
 * The branch state that the WebSphere collectors read; 0 in normal runs.
 */
class Flags {
    /**
     * Static and mutable: one value shared by every reader in this class loader.
     */
    static int state;
}
