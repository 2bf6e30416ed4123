package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.appdynamics.apm.appagent.api.IMetricAndEventReporter;

import java.util.Map;

/**
 * Holds the started services by name.
 */
public interface LifeCycleManager {

    /**
     * Keyed by service name, as each component's getName gives it.
     */
    public Map<String, LifeCycleComponent> getServices();

    /**
     * Stops every service held here.
     */
    public void stopServices();

    /**
     * Adds a listener that is told when the services are started, stopped, disabled or enabled again.
     */
    public void addListener(ServiceLifecycleListener listener);

    /**
     * The kernel's common services, as its services take them.
     */
    public ConfigService getLifecycleHelper();

    public IMetricAndEventReporter getMetricReporter();
}
