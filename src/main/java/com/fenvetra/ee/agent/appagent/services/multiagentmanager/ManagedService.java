package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;

/**
 * A service that the agent's kernel loads, configures, starts and stops.
 */
public interface ManagedService extends LifeCycleComponent {
}
