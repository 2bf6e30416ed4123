/*
 * Gathers the six socket counters of one exit call: read count, time and bytes, then write count,
 * time and bytes. It does this by building an ExitCallSuffixMetric key for each counter type and
 * asking the metric provider for that key's aggregation. All six aggregations go into the
 * composite metric in one setSocketMetrics call. The exit type, call info, exit name and lookup
 * flag are fixed at construction and are shared by every key.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

class SocketMetricsCollector implements MetricHandler {
    final MetricProvider factory;
    final TransactionExitPointType exitType;
    final ExitCallInfo callInfo;
    final String exitName;
    final boolean enabled;

    SocketMetricsCollector(MetricProvider metricProvider, TransactionExitPointType exitType, ExitCallInfo callInfo, String exitName, boolean lookupAllowed) {
        this.factory = metricProvider;
        this.exitType = exitType;
        this.callInfo = callInfo;
        this.exitName = exitName;
        // The lookup flag passed in is stored here and goes as the last argument of every key.
        this.enabled = lookupAllowed;
    }

    /**
     * The argument order matters: setSocketMetrics gets the three read counters, then the three
     * write counters. Each key takes its own current time and passes null and true in the same
     * slots. Any failure to resolve a key is thrown before setSocketMetrics runs, so the composite
     * gets all six aggregations or none.
     */
    public void collect(CompositeMetric bindTo) throws MetricCreationException, MetricException {
        bindTo.setSocketMetrics(
                resolve(new ExitCallSuffixMetric(TransactionMonitorService.currentTime()
                        , BTPerformanceCounterType.SOCKET_READ_COUNT, null
                        , exitType, callInfo, exitName, true
                        , enabled)),
                resolve(new ExitCallSuffixMetric(TransactionMonitorService.currentTime()
                        , BTPerformanceCounterType.SOCKET_READ_TIME, null
                        , exitType, callInfo, exitName, true
                        , enabled)),
                resolve(new ExitCallSuffixMetric(TransactionMonitorService.currentTime()
                        , BTPerformanceCounterType.SOCKET_READ_BYTES, null
                        , exitType, callInfo, exitName, true
                        , enabled)),

                resolve(new ExitCallSuffixMetric(TransactionMonitorService.currentTime()
                        , BTPerformanceCounterType.SOCKET_WRITE_COUNT, null
                        , exitType, callInfo, exitName, true
                        , enabled)),
                resolve(new ExitCallSuffixMetric(TransactionMonitorService.currentTime()
                        , BTPerformanceCounterType.SOCKET_WRITE_TIME, null
                        , exitType, callInfo, exitName, true
                        , enabled)),
                resolve(new ExitCallSuffixMetric(TransactionMonitorService.currentTime()
                        , BTPerformanceCounterType.SOCKET_WRITE_BYTES, null
                        , exitType, callInfo, exitName, true
                        , enabled)));
    }

    /**
     * The aggregation of the key's metric, made on first use.
     */
    private MetricAggregation resolve(CounterKey key) throws MetricCreationException, MetricException {
        // Looks up the aggregation by the key's metric definition, so two keys with the same
        // definition resolve to the same aggregation.
        return factory.getOrCreateAggregator(key.getMetricDefinition());
    }
}
