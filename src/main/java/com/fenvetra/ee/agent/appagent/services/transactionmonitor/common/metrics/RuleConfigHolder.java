package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * The key of one metric of an exit point that {@link ExitPointMetrics} keeps: the exit point's name, type and
 * qualifier, and the counter. A key that found its aggregation already made is resolved.
 */
class RuleConfigHolder extends ExitPointMetricBase {

    RuleConfigHolder(String name, TransactionExitPointType exitType, String qualifier,
                     BTPerformanceCounterType counterType) {
        super(0L, null, counterType, exitType, name, qualifier, false);
    }

    /**
     * @return the metric that the key names
     */
    Metric getRule() {
        return createMetric();
    }

    void setResolved(boolean resolved) {
        setReused(resolved);
    }
}
