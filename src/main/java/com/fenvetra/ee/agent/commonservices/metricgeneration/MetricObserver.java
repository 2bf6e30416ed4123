package com.fenvetra.ee.agent.commonservices.metricgeneration;

import java.util.Observer;

/**
 * Told by the metric manager when the controller has registered new metrics.
 */
public interface MetricObserver extends Observer {
}
