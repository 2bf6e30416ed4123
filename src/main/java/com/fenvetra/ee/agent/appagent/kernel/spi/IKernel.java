package com.fenvetra.ee.agent.appagent.kernel.spi;

import java.lang.instrument.Instrumentation;

/**
 * The agent kernel as its services see it.
 */
public interface IKernel {

    public IConfigManager getConfigManager();

    public LifeCycleManager getLifeCycleManager();

    public Instrumentation getInstrumentation();

    public String getInstallDir();

    /**
     * The directory the services write their logs under.
     */
    public String getLogsDir();

    /**
     * Stops the services and the configuration manager.
     */
    public void shutdown();
}
