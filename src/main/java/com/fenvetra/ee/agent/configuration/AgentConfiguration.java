package com.fenvetra.ee.agent.configuration;

import com.fenvetra.ee.agent.resolver.AgentIdentity;
import com.fenvetra.ee.util.collections.bounded.BoundsHandler;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.ee.util.javaspecific.scheduler.MonitorProvider;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.AgentEventSink;
import com.fenvetra.ee.util.spi.Scheduler;

public interface AgentConfiguration extends MonitorProvider {

    void initWithBounds(int coreThreadCount, int maxThreadCount, AgentLogger logger);

    void initWithLevel(int availabilityLevel, AgentLogger logger);

    void init(AgentLogger logger);

    void initWithPolicy(int coreThreadCount, int maxThreadCount,
                        BoundsPolicy policy, BoundsHandler handler, AgentLogger logger);

    void startWithPolicy(int coreThreadCount, int maxThreadCount,
                         BoundsPolicy policy, BoundsHandler handler, AgentLogger logger);

    void startWithLevel(int availabilityLevel, AgentLogger logger);

    void stopAll();

    void startAll();

    void addListener(ThreadConfigurator configurator);

    Scheduler createThreadFactory();

    boolean isEnabled();

    AgentEventSink getExecutor();

    Scheduler getScheduler();

    Scheduler getSink();

    AgentEventSink getMonitor2();

    AgentEventSink getReporter();

    AgentEventSink getTracker();

    AgentEventSink getFilter();

    Scheduler getCollector();

    Scheduler getProvider();

    Scheduler getRegistry();

    Scheduler getResolver();

    Scheduler getHandler();

    Scheduler getSupplier();

    Scheduler getCache();

    /**
     * The identity of the agent these pools work for, once the kernel has resolved it.
     */
    AgentIdentity getAgentIdentity();

    void setAgentIdentity(AgentIdentity identity);
}
