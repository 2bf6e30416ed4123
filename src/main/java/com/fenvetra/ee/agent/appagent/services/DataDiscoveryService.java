package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;

/**
 * The data discovery service that the kernel loads: the kernel disables and enables it with the agent.
 */
public interface DataDiscoveryService extends LifeCycleComponent {
}
