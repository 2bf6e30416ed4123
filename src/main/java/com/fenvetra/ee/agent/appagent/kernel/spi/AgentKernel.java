package com.fenvetra.ee.agent.appagent.kernel.spi;

import java.lang.instrument.Instrumentation;

/**
 * The kernel's own side of the {@link ServiceContext}: its directories and its metric and event sinks. It publishes
 * events itself, through its event sink.
 */
public interface AgentKernel extends ServiceContext, AgentEventContext {

    public Instrumentation getInstrumentation();

    public String getInstallDir();

    /**
     * The installation directory, under which the configuration files are.
     */
    public default String getBaseDir() {
        // Gives the same value as getInstallDir, so an implementation that overrides one should
        // keep the two in step.
        return getInstallDir();
    }

    /**
     * The kernel whose directories (logs, installation) the services write under.
     */
    public default IKernel getDirectoryConfig() {
        // Returns getKernel, so an override of getKernel also changes where the services write.
        return getKernel();
    }

    public String getAgentRuntimeDir();

    public String getNodeDirectory();

    public AgentContext getListener();

    public void setListener(AgentContext listener);

    public void setEventSink(AgentContext2 commonServices);

    /**
     * The agent's common services, which also sink its events.
     */
    public AgentContext2 getCommonServices();
}
