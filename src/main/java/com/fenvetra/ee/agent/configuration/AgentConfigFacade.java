/*
 * Static access point that forwards every call to a single DefaultAgentConfiguration created when
 * the class loads, so all callers share one set of pools, schedulers and sinks. The init variants,
 * start variants, stopAll, startAll and addListener pass their arguments straight through without
 * checks, and so do the accessors. The public enabled flag is separate state that the delegate
 * does not keep. ConfiguredThreadFactory and ThreadContextHelper read it, and
 * ConfiguredThreadFactory can flip it.
 */
package com.fenvetra.ee.agent.configuration;

import com.fenvetra.ee.util.collections.bounded.BoundsHandler;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.AgentEventSink;
import com.fenvetra.ee.util.spi.Scheduler;

@Deprecated
public class AgentConfigFacade {

    /**
     * Created once during class initialization and never replaced, so getInstance and
     * getConfiguration return the same object for the life of the class loader.
     */
    private static final AgentConfiguration delegate = new DefaultAgentConfiguration();

    /**
     * Plain static field with no synchronization; isEnabled does not read it and asks the delegate
     * instead.
     */
    public static boolean enabled;

    public static AgentConfiguration getInstance() {
        return delegate;
    }

    /**
     * Returns the same scheduler as getScheduler.
     */
    public static Scheduler getFastScheduler() {
        return delegate.getScheduler();
    }

    public static AgentConfiguration getConfiguration() {
        return delegate;
    }

    public static void initWithBounds(final int coreThreadCount, final int maxThreadCount, final AgentLogger logger) {
        delegate.initWithBounds(coreThreadCount, maxThreadCount, logger);
    }

    public static void initWithLevel(final int availabilityLevel, final AgentLogger logger) {
        delegate.initWithLevel(availabilityLevel, logger);
    }

    public static void init(AgentLogger logger) {
        delegate.init(logger);
    }

    public static void initWithPolicy(final int coreThreadCount, final int maxThreadCount, final BoundsPolicy policy, final BoundsHandler handler, AgentLogger logger) {
        delegate.initWithPolicy(coreThreadCount, maxThreadCount, policy, handler, logger);
    }

    public static void startWithPolicy(final int coreThreadCount, final int maxThreadCount, final BoundsPolicy policy, final BoundsHandler handler, AgentLogger logger) {
        delegate.startWithPolicy(coreThreadCount, maxThreadCount, policy, handler, logger);
    }

    public static void startWithLevel(final int availabilityLevel, AgentLogger logger) {
        delegate.startWithLevel(availabilityLevel, logger);
    }

    public static void stopAll() {
        delegate.stopAll();
    }

    public static void startAll() {
        delegate.startAll();
    }

    public static void addListener(ThreadConfigurator configurator) {
        delegate.addListener(configurator);
    }

    public static Scheduler createThreadFactory() {
        return delegate.createThreadFactory();
    }

    /**
     * Reports the delegate's state, which can differ from the static enabled field above.
     */
    public static boolean isEnabled() {
        return delegate.isEnabled();
    }

    public static AgentEventSink getExecutor() {
        return delegate.getExecutor();
    }

    /**
     * Returns the same sink as getExecutor, since both call delegate.getExecutor.
     */
    public static AgentEventSink getServices() {
        return delegate.getExecutor();
    }

    public static Scheduler getScheduler() {
        return delegate.getScheduler();
    }

    public static Scheduler getSink() {
        return delegate.getSink();
    }

    /**
     * Maps to the delegate's getMonitor2. The call-graph and exit-call helpers in
     * AgentConfiguration all reach the sink through here.
     */
    public static AgentEventSink getMonitor() {
        return delegate.getMonitor2();
    }

    public static AgentEventSink getReporter() {
        return delegate.getReporter();
    }

    public static AgentEventSink getTracker() {
        return delegate.getTracker();
    }

    public static AgentEventSink getFilter() {
        return delegate.getFilter();
    }

    public static Scheduler getCollector() {
        return delegate.getCollector();
    }

    public static Scheduler getProvider() {
        return delegate.getProvider();
    }

    public static Scheduler getRegistry() {
        return delegate.getRegistry();
    }

    public static Scheduler getResolver() {
        return delegate.getResolver();
    }

    public static Scheduler getHandler() {
        return delegate.getHandler();
    }

    public static Scheduler getSupplier() {
        return delegate.getSupplier();
    }

    public static Scheduler getCache() {
        return delegate.getCache();
    }

}
