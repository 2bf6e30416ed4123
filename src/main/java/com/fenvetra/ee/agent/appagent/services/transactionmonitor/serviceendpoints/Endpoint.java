package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.util.Clock;

/**
 * A service endpoint that the current invocation runs in: its id, the metrics it reports to, and how its
 * invocation ended.
 */
public class Endpoint {
    private final long id;
    private final MetricProvider metrics;
    /**
     * Taken when the endpoint is created, so the duration runs from construction to markComplete.
     */
    private final long startTime = Clock.now();
    /**
     * Stays -1 until markComplete; toString then leaves out the outcome.
     */
    private long duration = -1L;
    private boolean error;

    public Endpoint(long id, MetricProvider metrics) {
        this.id = id;
        this.metrics = metrics;
    }

    public long getId() {
        return id;
    }

    /**
     * A second call measures again from the same start and replaces the error flag.
     */
    public void markComplete(boolean error) {
        this.duration = Clock.now() - startTime;
        this.error = error;
    }

    @Override
    public String toString() {
        return "endpoint " + id + (duration >= 0 ? " completed in " + duration + " ms" + (error ? " with error" : "") : "");
    }
}
