/*
 * Contract for the agent's thread pools. Pools are sized by thread counts, a bounds policy and
 * handler, or an availability level through several init and start variants. The contract also
 * covers lifecycle calls, listener registration, accessors for named schedulers and sinks, agent
 * identity and periodic scheduling. The static helpers at the bottom do not use the implementing
 * instance: they go through AgentConfigFacade, so they return whatever its single
 * DefaultAgentConfiguration holds.
 */
package com.fenvetra.ee.agent.configuration;

import com.fenvetra.ee.agent.resolver.AgentIdentity;
import com.fenvetra.ee.util.collections.bounded.BoundsHandler;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.ee.util.javaspecific.scheduler.MonitorProvider;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.AgentEventSink;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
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

    /**
     * AgentConfigFacade exposes this as getMonitor, and the three call-graph helpers below return
     * its result.
     */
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

    /**
     * Schedules a periodic task on the main pool.
     */
    ScheduledHandle schedule(JavaSpecificHook task, long initialDelay, long period, AgentTimeUnit unit);

    /**
     * Starts again the pools that were stopped.
     */
    void refresh();

    void setAgentIdentity(AgentIdentity identity);

    /**
     * The pool that uploads snapshots.
     */
    static Scheduler getSnapshotUploadSettings() {
        // Static, so callers need no instance; the value comes from AgentConfigFacade's delegate,
        // not from any other implementation.
        return AgentConfigFacade.getReporter();
    }

    /**
     * The pool that collects snapshots.
     */
    static Scheduler getSnapshotCollectionSettings() {
        return AgentConfigFacade.getTracker();
    }

    /**
     * The pools that sample call graphs and exit calls.
     */
    static AgentEventSink getCallGraphSettings() {
        return AgentConfigFacade.getMonitor();
    }

    /**
     * Returns the same monitor sink as getCallGraphSettings and getExitCallSettings, so these
     * three cannot be given separate pools through these helpers.
     */
    static AgentEventSink getDeepCallGraphSettings() {
        return AgentConfigFacade.getMonitor();
    }

    static AgentEventSink getExitCallSettings() {
        return AgentConfigFacade.getMonitor();
    }
}
