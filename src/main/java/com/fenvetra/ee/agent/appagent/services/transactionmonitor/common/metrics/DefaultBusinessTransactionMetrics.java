/*
 * Records batches of exit calls that another process measured into the composite metrics of a
 * business transaction. Each report first gets or creates the composite metric through the
 * inherited lookups: by backend id and registered flag for a resolved backend, or by the exit call
 * info for an unresolved one. It then records the batch with details switched on, so calls,
 * response time and errors are all counted.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.PHPExitCallCustomMetricName;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * The metrics of a business transaction whose requests run in another process: the exit calls come measured, a
 * batch per backend, and are recorded as they come.
 */
public class DefaultBusinessTransactionMetrics extends BusinessTransactionMetrics implements ProcessExitCallMetricsReporter {

    public DefaultBusinessTransactionMetrics(MetricProvider metricFactory) {
        super(metricFactory);
    }

    public DefaultBusinessTransactionMetrics(MetricProvider metricFactory, long startTime) {
        super(metricFactory, startTime);
    }

    /**
     * timeTaken is passed as the response time of each call. With a positive maxCallTime,
     * CompositeMetric.record adds timeTaken times callCount over callCount calls; for example, 20
     * ms over 5 calls records 100 ms. Otherwise it records timeTaken once.
     */
    public void reportResolved(String backendId, boolean registered, TransactionExitPointType exitPointType,
                               String exitPointSubtype, int timeTaken, int callCount, int errorCount,
                               boolean reportedByAgent, PHPExitCallCustomMetricName category, int minCallTime,
                               int maxCallTime, BusinessTransactionMetrics context)
            throws MetricCreationException, MetricException {
        // Passes null for the third argument and true for the fifth; the backend id, exit point
        // type, subtype and registered flag choose the metric.
        CompositeMetric metric = createMetrics(backendId, exitPointType, null, exitPointSubtype, true, registered);
        metric.record(true, timeTaken, callCount, errorCount, reportedByAgent, minCallTime, maxCallTime);
    }

    public void reportUnresolved(TransactionInfo transactionInfo, ExitCallInfo exitCallInfo,
                                 TransactionExitPointType exitPointType, String exitPointSubtype, int timeTaken,
                                 int callCount, int errorCount, boolean reportedByAgent,
                                 PHPExitCallCustomMetricName category, int minCallTime, int maxCallTime,
                                 boolean registered) throws MetricCreationException, MetricException {
        // Works like reportResolved, but the composite metric is looked up by the exit call info
        // instead of a backend id.
        CompositeMetric metric = createMetricsForInfo(exitCallInfo, exitPointType, null, exitPointSubtype, true,
                registered);
        metric.record(true, timeTaken, callCount, errorCount, reportedByAgent, minCallTime, maxCallTime);
    }
}
