package com.appdynamics.ee.agent.proxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Times the proxy's message handling: each thread sums the time and the count of each step into its own metrics,
 * and the registry holds every thread's metrics.
 */
public class HealthMonitor {
    public static boolean verbose;
    public static boolean breakLoops;
    public static boolean breakFlag;
    public static boolean halted;
    public static boolean shortCircuit;

    /**
     * A copy-on-write list lets the registry be iterated without a lock while it is being added
     * to.
     */
    private static final List<HealthMetrics> registry = new CopyOnWriteArrayList<HealthMetrics>();
    private static final HealthMetricsThreadLocal metrics = new HealthMetricsThreadLocal();
    /**
     * Each thread has one slot. A begin and an end pair up only on the same thread, and a second
     * begin overwrites the first start.
     */
    private static final ThreadLocal<long[]> startTime = new ThreadLocal<long[]>() {
        @Override
        protected long[] initialValue() {
            return new long[1];
        }
    };

    static List<HealthMetrics> registry() {
        return registry;
    }

    public static void begin() {
        startTime.get()[0] = System.nanoTime();
    }

    /**
     * If this thread never called begin, the start is 0, so elapsed is the raw nanoTime value.
     */
    public static void end(final ProxyHealthDataHolder$METRIC metric) {
        final long elapsed = System.nanoTime() - startTime.get()[0];
        final HealthMetrics threadMetrics = metrics.get();
        // The counter is picked by the metric's ordinal.
        threadMetrics.primaryCounters[metric.ordinal()].add(elapsed);
        threadMetrics.secondaryCounters[metric.ordinal()].increment();
        threadMetrics.totalCounter.add(elapsed);
    }
}
