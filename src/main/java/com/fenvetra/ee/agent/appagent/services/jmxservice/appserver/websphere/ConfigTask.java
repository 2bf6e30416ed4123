package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

/**
 * A configuration tool that runs once.
 */
public interface ConfigTask {
    /**
     * Declares no checked exception, so any failure is unchecked.
     */
    void run();
}
