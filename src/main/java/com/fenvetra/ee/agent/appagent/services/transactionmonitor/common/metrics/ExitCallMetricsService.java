package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * The tier's metrics of the exit calls that another process (a language agent) measured: by the backend they
 * went to, and, for a registered backend, the backend's own calls.
 */
public class ExitCallMetricsService extends ExitPointMetricsRegistry {

    public ExitCallMetricsService(MetricProvider metricService) {
        super(metricService);
    }

    /**
     * Records a batch of calls to a backend under the tier's exit calls; the business transaction's metrics record
     * it on their side.
     */
    public void reportExitCall(BusinessTransactionMetrics context, TransactionExitPointType exitPointType,
                               String exitPointSubtype, String backendId, boolean registered, int timeTaken,
                               boolean error, boolean reportedByAgent, int callCount, int errorCount,
                               int minCallTime, int maxCallTime) throws MetricCreationException, MetricException {
        // The backend id goes in the second position with the first left null. report does the
        // reverse.
        joinedMetric(null, backendId, exitPointType, null, exitPointSubtype, reportedByAgent, registered)
                .record(true, timeTaken, callCount, errorCount, reportedByAgent, minCallTime, maxCallTime);
    }

    /**
     * Records a batch of calls under the registered backend they went to.
     */
    public void report(String backendId, TransactionExitPointType exitPointType, String exitPointSubtype,
                       boolean isEntry, int timeTaken, int callCount, int errorCount, boolean asyncExit,
                       int minCallTime, int maxCallTime) throws MetricCreationException, MetricException {
        // Details are always recorded, so a positive maxCallTime makes timeTaken a per-call value
        // over callCount.
        joinedMetric(backendId, null, exitPointType, null, exitPointSubtype, isEntry, asyncExit)
                .record(true, timeTaken, callCount, errorCount, isEntry, minCallTime, maxCallTime);
    }
}
