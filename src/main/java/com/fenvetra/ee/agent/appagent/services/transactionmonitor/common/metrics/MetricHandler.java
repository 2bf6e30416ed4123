package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;

/**
 * Creates the socket metrics of a composite metric when the composite is created.
 */
interface MetricHandler {
    /**
     * A socket metric that cannot be created surfaces as one of the declared exceptions to whoever
     * creates the composite.
     */
    void collect(CompositeMetric metric) throws MetricCreationException, MetricException;
}
