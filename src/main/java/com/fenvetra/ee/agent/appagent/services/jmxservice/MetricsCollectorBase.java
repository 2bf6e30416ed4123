package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

/**
 * A collector of metrics that the JMX service runs on its scheduler, once each reporting interval.
 */
public abstract class MetricsCollectorBase implements JavaSpecificHook {

    public abstract void reportMetrics();

    /**
     * The scheduler's entry point: one run is one report.
     */
    public void run() {
        reportMetrics();
    }
}
