package com.fenvetra.ee.agent.appagent.kernel.spi;

/**
 * The kernel's services, as the configuration manager sees them when its polling finds a change.
 */
public interface AgentServiceContext extends LifeCycleManager {
}
