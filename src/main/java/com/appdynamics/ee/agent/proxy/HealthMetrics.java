/*
 * Holds a total counter plus two arrays with one LongCounter slot per ProxyHealthDataHolder$METRIC
 * value, and adds each new instance to HealthMonitor's registry from the constructor.
 */
package com.appdynamics.ee.agent.proxy;

class HealthMetrics
{
    public LongCounter[] primaryCounters;
    public LongCounter[] secondaryCounters;
    LongCounter totalCounter;
    
    public HealthMetrics() {
        this.totalCounter = new LongCounter();
        this.primaryCounters = new LongCounter[ProxyHealthDataHolder$METRIC.values().length];
        this.secondaryCounters = new LongCounter[ProxyHealthDataHolder$METRIC.values().length];
        this.initCounters(this.primaryCounters);
        this.initCounters(this.secondaryCounters);
        HealthMonitor.registry().add(this);
    }
    
    private void initCounters(final LongCounter[] array) {
        final boolean shortCircuit = HealthMonitor.shortCircuit;
        int i = 0;
        while (i < array.length) {
            array[i] = new LongCounter();
            ++i;
            // When HealthMonitor.shortCircuit is true, only slot 0 gets a counter and the
            // remaining slots stay null.
            if (shortCircuit) {
                break;
            }
        }
    }
}
