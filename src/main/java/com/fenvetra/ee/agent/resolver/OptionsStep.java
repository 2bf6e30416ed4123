/*
 * Runnable step that exposes an AgentIdentity through getOptions.
 */
package com.fenvetra.ee.agent.resolver;

public interface OptionsStep extends Step, Runnable {
    AgentIdentity getOptions();
}
