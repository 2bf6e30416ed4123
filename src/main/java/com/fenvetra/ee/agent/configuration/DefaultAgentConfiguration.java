/*
 * Each init or start method builds its new pool first, then shuts down the pool it replaces, so
 * the field switches before the old one stops. Getters for the dedicated pools read the field once
 * and fall back to the main pool when it is null. stopAll shuts down and clears every pool. After
 * that, only the main pool comes back, lazily on the next getExecutor; dedicated pools stay null
 * until their set-up method runs again.
 */
package com.fenvetra.ee.agent.configuration;

import com.fenvetra.ee.agent.resolver.AgentIdentity;
import com.fenvetra.ee.util.collections.bounded.BoundsHandler;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.javaspecific.scheduler.Schedulers;
import com.fenvetra.ee.util.javaspecific.scheduler.TaskMonitor;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.AgentEventSink;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The agent's thread pools. The main pool runs the agent's scheduled work; the call and exit pools that the
 * snapshot service starts with a bounds policy run the snapshot work and tell their handlers when full; the
 * handler and supplier pools that the proxy's bridge sets up have a thread for each of its endless tasks.
 * Until a pool is set up, the main pool (created on first use) stands in for it. Every pool's threads are
 * daemon threads named after the pool and handed to the registered thread configurators.
 */
public class DefaultAgentConfiguration implements AgentConfiguration {
    /**
     * Main pool size for init and for lazy creation in getExecutor.
     */
    private static final int DEFAULT_POOL_SIZE = 4;

    private final List<ThreadConfigurator> configurators = new CopyOnWriteArrayList<ThreadConfigurator>();
    /**
     * Main pool; it is created and replaced only under this object's lock, and is volatile so that
     * isEnabled reads it without locking.
     */
    private volatile AgentEventSink executor;
    private volatile AgentEventSink callPool;
    private volatile AgentEventSink exitPool;
    private volatile AgentEventSink levelPool;
    private volatile AgentEventSink handlerPool;
    private volatile AgentEventSink supplierPool;
    private volatile TaskMonitor monitor;
    private volatile AgentIdentity agentIdentity;

    /**
     * Thread counts of zero or below are raised to 1, so a handler count of 0 still gives one
     * thread.
     */
    public void initWithBounds(int handlerThreadCount, int supplierThreadCount, AgentLogger logger) {
        AgentEventSink oldHandlers = handlerPool;
        AgentEventSink oldSuppliers = supplierPool;
        handlerPool = Schedulers.newScheduler(Math.max(1, handlerThreadCount), newThreadFactory("handler"), logger);
        supplierPool = Schedulers.newScheduler(Math.max(1, supplierThreadCount), newThreadFactory("supplier"), logger);
        shutdown(oldHandlers);
        shutdown(oldSuppliers);
    }

    /**
     * Goes through the synchronized replaceExecutor, so it cannot race with lazy creation in
     * getExecutor or with stopAll.
     */
    public void initWithLevel(int availabilityLevel, AgentLogger logger) {
        replaceExecutor(Schedulers.newScheduler(Math.max(1, availabilityLevel), newThreadFactory("agent"), logger));
    }

    public void init(AgentLogger logger) {
        initWithLevel(DEFAULT_POOL_SIZE, logger);
    }

    /**
     * The core and maximum counts are passed on unclamped. getReporter serves this pool.
     */
    public void initWithPolicy(int coreThreadCount, int maxThreadCount, BoundsPolicy policy, BoundsHandler handler,
                               AgentLogger logger) {
        AgentEventSink old = callPool;
        callPool = Schedulers.newScheduler(coreThreadCount, maxThreadCount, policy, handler, newThreadFactory("call"),
                logger);
        shutdown(old);
    }

    /**
     * getTracker serves this pool.
     */
    public void startWithPolicy(int coreThreadCount, int maxThreadCount, BoundsPolicy policy, BoundsHandler handler,
                                AgentLogger logger) {
        AgentEventSink old = exitPool;
        exitPool = Schedulers.newScheduler(coreThreadCount, maxThreadCount, policy, handler, newThreadFactory("exit"),
                logger);
        shutdown(old);
    }

    /**
     * getMonitor2 serves this pool; the count is clamped to at least 1.
     */
    public void startWithLevel(int availabilityLevel, AgentLogger logger) {
        AgentEventSink old = levelPool;
        levelPool = Schedulers.newScheduler(Math.max(1, availabilityLevel), newThreadFactory("level"), logger);
        shutdown(old);
    }

    /**
     * Synchronized with getExecutor, so no lazy creation can slip in between the shutdowns and the
     * clearing.
     */
    public synchronized void stopAll() {
        shutdown(executor);
        shutdown(callPool);
        shutdown(exitPool);
        shutdown(levelPool);
        shutdown(handlerPool);
        shutdown(supplierPool);
        executor = null;
        callPool = null;
        exitPool = null;
        levelPool = null;
        handlerPool = null;
        supplierPool = null;
    }

    /**
     * Only ensures the main pool exists; pools already cleared by stopAll are not rebuilt.
     */
    public void startAll() {
        getExecutor();
    }

    public void addListener(ThreadConfigurator configurator) {
        configurators.add(configurator);
    }

    /**
     * Each call creates a fresh single-thread scheduler with the "task" prefix; no field keeps it,
     * so stopAll does not shut it down.
     */
    public Scheduler createThreadFactory() {
        return Schedulers.newScheduler(1, newThreadFactory("task"));
    }

    /**
     * Does not create the main pool; false before first use and after stopAll.
     */
    public boolean isEnabled() {
        return executor != null;
    }

    public synchronized AgentEventSink getExecutor() {
        if (executor == null) {
            // Uses the overload without a logger, unlike the pool built by initWithLevel.
            executor = Schedulers.newScheduler(DEFAULT_POOL_SIZE, newThreadFactory("agent"));
        }
        return executor;
    }

    public Scheduler getScheduler() {
        return getExecutor();
    }

    public Scheduler getSink() {
        return getExecutor();
    }

    public AgentEventSink getMonitor2() {
        // Read into a local once, so the null check and the return see the same pool even if
        // stopAll clears the field meanwhile.
        AgentEventSink pool = levelPool;
        return pool != null ? pool : getExecutor();
    }

    public AgentEventSink getReporter() {
        AgentEventSink pool = callPool;
        return pool != null ? pool : getExecutor();
    }

    public AgentEventSink getTracker() {
        AgentEventSink pool = exitPool;
        return pool != null ? pool : getExecutor();
    }

    public AgentEventSink getFilter() {
        return getExecutor();
    }

    public Scheduler getCollector() {
        return getExecutor();
    }

    public Scheduler getProvider() {
        return getExecutor();
    }

    public Scheduler getRegistry() {
        return getExecutor();
    }

    public Scheduler getResolver() {
        return getExecutor();
    }

    public Scheduler getHandler() {
        AgentEventSink pool = handlerPool;
        return pool != null ? pool : getExecutor();
    }

    public Scheduler getSupplier() {
        AgentEventSink pool = supplierPool;
        return pool != null ? pool : getExecutor();
    }

    public Scheduler getCache() {
        return getExecutor();
    }

    public ScheduledHandle schedule(JavaSpecificHook task, long initialDelay, long period, AgentTimeUnit unit) {
        // Creates the main pool first if it is missing.
        return getExecutor().schedule(task, initialDelay, period, unit);
    }

    public void refresh() {
        startAll();
    }

    public AgentIdentity getAgentIdentity() {
        return agentIdentity;
    }

    public void setAgentIdentity(AgentIdentity identity) {
        this.agentIdentity = identity;
    }

    public void setMonitor(TaskMonitor monitor) {
        this.monitor = monitor;
    }

    public TaskMonitor getMonitor() {
        return monitor;
    }

    private ConfiguredThreadFactory newThreadFactory(String name) {
        // The prefix is the pool name plus a dash, for example "call-". All factories share the
        // live configurator list.
        return new ConfiguredThreadFactory(name + "-", configurators);
    }

    private synchronized void replaceExecutor(AgentEventSink newExecutor) {
        AgentEventSink old = executor;
        executor = newExecutor;
        // The old pool shuts down only after the field points at the new one.
        shutdown(old);
    }

    private static void shutdown(Scheduler scheduler) {
        // Tolerates null because any pool may never have been set up, or may have been cleared
        // already.
        if (scheduler != null) {
            scheduler.shutdown();
        }
    }
}
