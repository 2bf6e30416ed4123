package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.util.collections.bounded.BoundsHandler;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * A named service of the agent that a setting turns on and off, and that the bounded executor tells when it
 * is full and drained again.
 */
public abstract class AbstractAgentService implements BoundsHandler {
    protected final AgentServices agentServices;
    protected final Scheduler scheduler;
    protected final String serviceName;
    protected final String description;
    /**
     * Volatile, so a change made on one thread is seen by others without a lock.
     */
    protected volatile boolean enabled;

    protected AbstractAgentService(AgentServices agentServices, Scheduler scheduler, String serviceName,
                                   String description) {
        this.agentServices = agentServices;
        this.scheduler = scheduler;
        this.serviceName = serviceName;
        this.description = description;
    }

    /**
     * Each service logs under its own logger.
     */
    protected abstract Logger getLogger();
}
