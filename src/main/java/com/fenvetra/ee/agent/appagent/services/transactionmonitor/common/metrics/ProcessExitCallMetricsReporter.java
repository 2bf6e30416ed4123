/*
 * Declares the two ways an exit call measured by another process is recorded under a business
 * transaction. reportResolved is for a backend known by id and takes the business transaction
 * metrics directly. reportUnresolved takes the transaction and exit call details instead, for a
 * backend that has no id yet. Both carry the same measures and may fail with
 * MetricCreationException or MetricException.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.PHPExitCallCustomMetricName;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Records under a business transaction the exit calls that another process (a language agent) measured: to a
 * backend the controller resolved, or to one it has not resolved yet.
 */
public interface ProcessExitCallMetricsReporter {
    /**
     * timeTaken, callCount and errorCount travel with minCallTime and maxCallTime; context is the
     * business transaction metrics the counts are recorded under.
     */
    void reportResolved(String backendId, boolean registered, TransactionExitPointType exitPointType,
                        String exitPointSubtype, int timeTaken, int callCount, int errorCount, boolean reportedByAgent,
                        PHPExitCallCustomMetricName category, int minCallTime, int maxCallTime,
                        BusinessTransactionMetrics context) throws MetricCreationException, MetricException;

    void reportUnresolved(TransactionInfo transactionInfo, ExitCallInfo exitCallInfo,
                          TransactionExitPointType exitPointType, String exitPointSubtype, int timeTaken, int callCount,
                          int errorCount, boolean reportedByAgent, PHPExitCallCustomMetricName category,
                          int minCallTime, int maxCallTime, boolean registered)
            throws MetricCreationException, MetricException;
}
