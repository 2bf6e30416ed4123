/*
 * The lifecycle contract for kernel services; each phase that can fail declares its own checked
 * exception.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;

/**
 * A service that the kernel creates, configures, starts and stops.
 */
public interface LifeCycleComponent {

    public String getName();

    /**
     * The ServiceContext provides the kernel, the other services, the scheduler and the event
     * sink.
     */
    public void setServiceContext(ServiceContext serviceContext);

    public void configure(ConfigData configData) throws ServiceConfigurationException;

    public void start() throws ServiceStartException;

    public void allServicesStarted();

    public void stop() throws ServiceStopException;

    /**
     * hotDisable and hotEnable declare no exceptions, unlike configure, start and stop.
     */
    public void hotDisable();

    public void hotEnable();
}
