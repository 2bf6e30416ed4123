package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AggregationContext;

import java.util.List;

/**
 * Told of each metric registration and each batch of values that is sent.
 */
public interface MetricListener {
    void onSend(MetricBatch metricBatch);

    /**
     * Throws MetricRegistrationException when the controller does not register the metrics.
     */
    void onRegister(List<MetricRegistrationItem> metricRegistrationItems, AggregationContext aggregationContext)
            throws MetricRegistrationException;

    boolean isReportingEnabled();
}
