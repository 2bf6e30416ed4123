package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.kernel.DynamicServiceManager;

/**
 * A service that the {@link DynamicServiceManager} loads from a service directory at runtime.
 */
public interface DynamicService extends LifeCycleComponent {

    /**
     * Gives the service the manager that loaded it.
     */
    public void setServiceManager(DynamicServiceManager serviceManager);
}
