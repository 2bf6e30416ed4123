/*
 * Supplies a CompositeMetric with the six socket counters for one exit call. The constructor
 * captures the call's name, caller chain, exit point type, qualifier and flag. collect builds an
 * ExitCallMetric2 from those fields for each socket read and write counter type, resolves each one
 * through getOrCreateCounter, and passes the six results to setSocketMetrics.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.List;

class JdbcCallTracker implements MetricHandler {
	private final BusinessTransactionMetrics metrics;
	private final String name;
	private final List<BackendRule> callerChain;
	private final TransactionExitPointType exitPointType;
	private final String qualifier;
	/**
	 * Passed unchanged into every ExitCallMetric2 that collect builds.
	 */
	private final boolean flag;

	public JdbcCallTracker(BusinessTransactionMetrics metrics, String name,
			List<BackendRule> callerChain,
			TransactionExitPointType exitPointType, String qualifier,
			boolean flag) {
		this.metrics = metrics;
		this.name = name;
		this.callerChain = callerChain;
		this.exitPointType = exitPointType;
		this.qualifier = qualifier;
		this.flag = flag;
	}

	@Override
	public void collect(CompositeMetric metric) throws MetricCreationException,
			MetricException {
		// Arguments are evaluated left to right in the order read count, read time, read bytes,
		// write count, write time, write bytes, and currentTime is called separately for each
		// counter. If any getOrCreateCounter throws, setSocketMetrics is never called, although
		// counters resolved before the failing one may already exist.
		metric.setSocketMetrics(metrics.getOrCreateCounter(new ExitCallMetric2(TransactionMonitorService.currentTime(),BTPerformanceCounterType.SOCKET_READ_COUNT,callerChain,exitPointType,name,qualifier,flag)), 
				metrics.getOrCreateCounter(new ExitCallMetric2(TransactionMonitorService.currentTime(),BTPerformanceCounterType.SOCKET_READ_TIME,callerChain,exitPointType,name,qualifier,flag)),
				metrics.getOrCreateCounter(new ExitCallMetric2(TransactionMonitorService.currentTime(),BTPerformanceCounterType.SOCKET_READ_BYTES,callerChain,exitPointType,name,qualifier,flag)),
				metrics.getOrCreateCounter(new ExitCallMetric2(TransactionMonitorService.currentTime(),BTPerformanceCounterType.SOCKET_WRITE_COUNT,callerChain,exitPointType,name,qualifier,flag)),
				metrics.getOrCreateCounter(new ExitCallMetric2(TransactionMonitorService.currentTime(),BTPerformanceCounterType.SOCKET_WRITE_TIME,callerChain,exitPointType,name,qualifier,flag)),
				metrics.getOrCreateCounter(new ExitCallMetric2(TransactionMonitorService.currentTime(),BTPerformanceCounterType.SOCKET_WRITE_BYTES,callerChain,exitPointType,name,qualifier,flag)));
		
	}

}
