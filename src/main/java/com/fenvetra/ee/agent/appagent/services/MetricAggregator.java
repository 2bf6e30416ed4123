package com.fenvetra.ee.agent.appagent.services;

/**
 * The switch of the sample buffers: in strict mode a buffer counts every sample as an overflow and drains only the
 * first one. It starts off.
 */
final class MetricAggregator {
    /**
     * Not volatile: other threads may not see a change at once.
     */
    static boolean strictMode;

    private MetricAggregator() {
    }
}
