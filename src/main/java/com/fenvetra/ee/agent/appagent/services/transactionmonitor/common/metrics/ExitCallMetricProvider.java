/*
 * Fills in the six socket metrics of a composite metric (read and write count, time and bytes)
 * when CompositeMetric's constructor calls collect. Each socket counter is got or created in the
 * business transaction's metrics under an ExitCallMetric2 key. That key is built from this
 * handler's backend rules, exit point type, name suffix, exit call info and report flag, together
 * with the counter type and the current time.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.List;

/**
 * Creates the socket metrics of an exit call's composite metric, keyed like its other counters by the exit call.
 */
class ExitCallMetricProvider implements MetricHandler {
	private final BusinessTransactionMetrics metrics;
	private final String metricNameSuffix;
	private final List<BackendRule> backendRules;
	private final TransactionExitPointType exitPointType;
	private final ExitCallInfo exitCallInfo;
	private final boolean shouldReport;

	ExitCallMetricProvider(BusinessTransactionMetrics metrics, String metricNameSuffix, List<BackendRule> backendRules,
			TransactionExitPointType exitPointType, ExitCallInfo exitCallInfo, boolean shouldReport) {
		this.metrics = metrics;
		this.metricNameSuffix = metricNameSuffix;
		this.backendRules = backendRules;
		this.exitPointType = exitPointType;
		this.exitCallInfo = exitCallInfo;
		this.shouldReport = shouldReport;
	}

	public void collect(CompositeMetric metric) throws MetricCreationException, MetricException {
		// The arguments must stay in the order that CompositeMetric.attach reads: socket[0] to
		// socket[5] are read count, read time, read bytes, write count, write time and write
		// bytes. If any counter throws, setSocketMetrics is never called and the socket metrics
		// stay unset.
		metric.setSocketMetrics(counter(BTPerformanceCounterType.SOCKET_READ_COUNT),
				counter(BTPerformanceCounterType.SOCKET_READ_TIME),
				counter(BTPerformanceCounterType.SOCKET_READ_BYTES),
				counter(BTPerformanceCounterType.SOCKET_WRITE_COUNT),
				counter(BTPerformanceCounterType.SOCKET_WRITE_TIME),
				counter(BTPerformanceCounterType.SOCKET_WRITE_BYTES));
	}

	private MetricAggregation counter(BTPerformanceCounterType type) throws MetricCreationException, MetricException {
		// Stamps each key with the transaction monitor service's current time.
		return metrics.getOrCreateCounter(new ExitCallMetric2(TransactionMonitorService.currentTime(), type,
				backendRules, exitPointType, metricNameSuffix, exitCallInfo, shouldReport));
	}
}
