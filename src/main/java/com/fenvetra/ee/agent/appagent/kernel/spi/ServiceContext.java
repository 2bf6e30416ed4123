/*
 * Declares four abstract methods; the seven defaults only delegate to getKernel, findService or
 * getConfiguration.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.util.spi.Scheduler;

/**
 * What the kernel hands to each service it starts: the kernel, the other services and the scheduler.
 */
public interface ServiceContext {

    public IKernel getKernel();

    public LifeCycleComponent findService(Class klass);

    public Scheduler getConfiguration();

    public AgentEventContext getEventSink();

    /**
     * Delegates to findService; the raw Class parameter leaves the caller to cast the result.
     */
    public default LifeCycleComponent getService(Class klass) {
        return findService(klass);
    }

    /**
     * All four IKernel aliases return getKernel, so an implementer needs to override only
     * getKernel.
     */
    public default IKernel getAgent() {
        return getKernel();
    }

    public default IKernel getAgentContext() {
        return getKernel();
    }

    public default IKernel getAgentEnvironment() {
        return getKernel();
    }

    public default IKernel getAgentKernel() {
        return getKernel();
    }

    /**
     * Both Scheduler aliases return the value of getConfiguration.
     */
    public default Scheduler getScheduler() {
        return getConfiguration();
    }

    public default Scheduler getKernelContext() {
        return getConfiguration();
    }
}
