/*
 * Turns transaction events and diagnostic measurements into updates on one AverageAggregator built
 * from the agent context's metric provider; start and stop pass straight through to it.
 * Per-transaction methods first drop excluded and internal transactions, then update fixed
 * counters on the aggregator. Diagnostic methods map an ApplicationDiagnosticDataType to a name
 * and build a NamedCounterMetric from counter type, name and a size. They then either add a count
 * to the matching aggregation or hand the metric to the aggregator's record method. Failures to
 * create an aggregation are logged, and the update is dropped instead of thrown.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ErrorRegistrar;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class AgentBootstrap implements ErrorRegistrar
{
	private static final Logger LOG;
	public static boolean shortCircuit;

	private static final int ZERO_VALUE = 0;
	/**
	 * Unit increment for single-event counters.
	 */
	private static final int ONE_VALUE = 1;
	/**
	 * Owned by this object for its whole life; every record method writes into it.
	 */
	private final AverageAggregator aggregator;



	public AgentBootstrap(AgentContext agentContext)
	{
		this.aggregator = new AverageAggregator(agentContext.getMetricProvider());
	}

	public void start()
	{
		this.aggregator.start();
	}

	public void stop()
	{
		this.aggregator.stop();
	}

	/**
	 * Example: a non-excluded, non-internal transaction with duration 250 reports 1 to the request
	 * count and 250 to the response time. If its error info has errors, it also adds one to the
	 * stall count.
	 */
	public void recordTransaction(int duration, TransactionContext context6)
	{
		// Excluded and internal transactions return before any counter is touched, so neither
		// affects request or response-time totals.
		if (context6.isExcluded())
		{
			return;
		}
		if (context6.isInternal())
		{
			return;
		}
		this.aggregator.getRequestCount().report(ONE_VALUE, true);
		this.aggregator.getResponseTimeMetric().report(duration, true);

		if (context6.getErrorInfo().hasErrors())
		{
			this.recordStall();
		}
		// Socket counters change only when the context reports having socket metrics.
		if (context6.hasSocketMetrics())
		{
			this.aggregator.getSocketReadCount().add(context6.getSocketReadCount());
			this.aggregator.getSocketReadTime().add(context6.getSocketReadTime());
			this.aggregator.getSocketReadBytes().add(context6.getSocketReadBytes());
			this.aggregator.getSocketWriteCount().add(context6.getSocketWriteCount());
			this.aggregator.getSocketWriteTime().add(context6.getSocketWriteTime());
			this.aggregator.getSocketWriteBytes().add(context6.getSocketWriteBytes());
		}
	}

	public void recordErrors(int count)
	{
		this.aggregator.getErrorCount().add(count);
	}

	public void recordStall()
	{
		this.aggregator.getStallCount().add(ONE_VALUE);
	}

	/**
	 * Three diagnostic types map to table names; any other type throws IllegalArgumentException.
	 * Every diagnostic record and get method below therefore rejects such a type before building a
	 * metric.
	 */
	private String metricName(final ApplicationDiagnosticDataType type)
	{
		if (ApplicationDiagnosticDataType.TRACKED_OBJECT.equals(type))
		{
			return strings[0];
		}
		else if (ApplicationDiagnosticDataType.MEMORY.equals(type))
		{
			return strings[1];
		}
		else if (ApplicationDiagnosticDataType.COLLECTIONS.equals(type))
		{
			return strings[3];
		}
		else
		{
			throw new IllegalArgumentException(strings[2] + type);
		}
	}

	public void recordCollectionSize(final ApplicationDiagnosticDataType type, long totalSize, long count)
	{
		this.addValue(this.metricName(type), totalSize, count, BTPerformanceCounterType.COLLECTION_SIZE);
	}

	public void recordDeepSize(final ApplicationDiagnosticDataType type, long totalSize, long count)
	{
		this.addValue(this.metricName(type), totalSize, count, BTPerformanceCounterType.DEEP_SIZE);
	}

	public void recordGrowthFactor(final ApplicationDiagnosticDataType type, long growthFactor, long count)
	{
		this.addValue(this.metricName(type), growthFactor, count, BTPerformanceCounterType.GROWTH_FACTOR);
	}

	public void recordShallowSize(final ApplicationDiagnosticDataType type, long totalSize, long count)
	{
		this.addValue(this.metricName(type), totalSize, count, BTPerformanceCounterType.SHALLOW_SIZE);
	}

	/**
	 * Unlike recordShallowSize, this goes through recordValue, so no count is added and no
	 * creation exception is caught here.
	 */
	public void recordShallowSizeValue(final ApplicationDiagnosticDataType type, long totalSize)
	{
		this.recordValue(this.metricName(type), totalSize, BTPerformanceCounterType.SHALLOW_SIZE);
	}

	public void recordInstanceCount(final ApplicationDiagnosticDataType type, long instanceCount, long count)
	{
		this.addValue(this.metricName(type), instanceCount, count, BTPerformanceCounterType.INSTANCE_COUNT);
	}

	public void recordInstanceCountValue(final ApplicationDiagnosticDataType type, long instanceCount)
	{
		this.recordValue(this.metricName(type), instanceCount, BTPerformanceCounterType.INSTANCE_COUNT);
	}

	/**
	 * The duration fills the size slot of the metric key, and the error count is what gets added.
	 * Example: duration 60000 with 3 errors adds 3 to the ERRORS_PER_MIN metric keyed by 60000.
	 */
	public void recordErrorsPerMin(long duration, int errorCount)
	{
		this.addValue(strings[4], duration, errorCount, BTPerformanceCounterType.ERRORS_PER_MIN);
	}

	/**
	 * Uses the same excluded and internal filter as recordTransaction; recordRetry and
	 * recordWarning below repeat it.
	 */
	public void recordCompletion(TransactionContext context6)
	{
		if (context6.isExcluded())
		{
			return;
		}
		if (context6.isInternal())
		{
			return;
		}
		this.aggregator.getFailureCount().add(ONE_VALUE);
	}



	public void recordRetry(TransactionContext context6)
	{
		if (context6.isExcluded())
		{
			return;
		}
		if (context6.isInternal())
		{
			return;
		}
		this.aggregator.getRetryCount().add(ONE_VALUE);
	}

	public void recordWarning(TransactionContext context6)
	{
		if (context6.isExcluded())
		{
			return;
		}
		if (context6.isInternal())
		{
			return;
		}
		this.aggregator.getWarningCount().add(ONE_VALUE);
	}

	/**
	 * The methods from here through recordTimeout take no transaction context and apply no
	 * exclusion filtering.
	 */
	public void recordConnectionReset()
	{
		this.aggregator.getConnectionResetCount().add(ONE_VALUE);
	}

	public void recordDuration(long duration)
	{
		this.aggregator.getDurationTotal().add(duration);
	}

	public void recordTimeout()
	{
		this.aggregator.getTimeoutCount().add(ONE_VALUE);
	}

	/**
	 * Makes the same six socket additions as recordTransaction, but without the excluded or
	 * internal checks, for callers holding a TransactionContext2.
	 */
	public void recordSocketMetrics(TransactionContext2 context2)
	{
		if (context2.hasSocketMetrics())
		{
			this.aggregator.getSocketReadCount().add(context2.getSocketReadCount());
			this.aggregator.getSocketReadTime().add(context2.getSocketReadTime());
			this.aggregator.getSocketReadBytes().add(context2.getSocketReadBytes());
			this.aggregator.getSocketWriteCount().add(context2.getSocketWriteCount());
			this.aggregator.getSocketWriteTime().add(context2.getSocketWriteTime());
			this.aggregator.getSocketWriteBytes().add(context2.getSocketWriteBytes());
		}
	}

	/**
	 * A null from getOrCreateMetric means creation failed and was already logged, so the count is
	 * skipped without error.
	 */
	private void addValue(String name, long totalSize, long count, BTPerformanceCounterType type)
	{
		MetricAggregation aggProxy = this.getOrCreateMetric(name, totalSize, type);
		if (aggProxy != null)
		{
			aggProxy.add(count);
		}
	}

	public MetricAggregation getDeepSizeMetric(final ApplicationDiagnosticDataType type, long totalSize)
	{
		return this.getOrCreateMetric(this.metricName(type), totalSize, BTPerformanceCounterType.DEEP_SIZE);
	}

	public MetricAggregation getCollectionSizeMetric(final ApplicationDiagnosticDataType type, long totalSize)
	{
		return this.getOrCreateMetric(this.metricName(type), totalSize, BTPerformanceCounterType.COLLECTION_SIZE);
	}

	/**
	 * Each call builds a fresh NamedCounterMetric from type, key and size and asks the aggregator
	 * for the aggregation matching it. Both exception kinds are logged at warn with the metric's
	 * text and lead to a null return, which callers must handle.
	 */
	public MetricAggregation getOrCreateMetric(String key, long totalSize, BTPerformanceCounterType type)
	{
		NamedCounterMetric metric = new NamedCounterMetric(type, key, totalSize);
		try
		{
			return this.aggregator.getOrCreate(metric);
		}
		catch (MetricCreationException mce)
		{
			LOG.warn(strings[5] + metric.toString() + "" + mce);
		}
		catch (MetricException me)
		{
			LOG.warn(strings[6] + metric.toString() + "" + me);
		}

		return null;
	}

	/**
	 * The metric goes to the aggregator's record method as built; nothing here catches what that
	 * call throws.
	 */
	protected void recordValue(String key, long total, BTPerformanceCounterType type)
	{
		NamedCounterMetric metric = new NamedCounterMetric(type, key, total);
		this.aggregator.record(metric);
	}

	/**
	 * The count is reported with report(count, true), the same call used for request count and
	 * response time, after the usual filtering.
	 */
	public void recordEventCount(int count, TransactionContext context6)
	{
		if (context6.isExcluded())
		{
			return;
		}
		if (context6.isInternal())
		{
			return;
		}
		this.aggregator.getEventCount().report(count, true);
	}

	/**
	 * Recovery, logging and instance counts apply no context filter.
	 */
	public void recordRecovery(int count)
	{
		this.aggregator.getRecoveryCount().add(count);
	}

	public void recordLogging(int count)
	{
		this.aggregator.getLoggingCount().add(count);
	}

	public void recordInstance(int count)
	{
		this.aggregator.getInstanceCount().add(count);
	}



	private static final String[] strings;

	private static char[] encodeChars(String s) {
		final char[] chars = s.toCharArray();
		if (chars.length > 0 && chars.length < 2) {
			chars[0] ^= '3';
			return chars;
		}
		return chars;
	}

	// XOR-decodes an entry of the string table
	private static String decodeChars(char[] chars) {
		for (int i = 0, len = chars.length; i < len; i++) {
			int j = i % 5;
			int key;
			switch (j) {
			case 0:
				key = 'q';
				break;
			case 1:
				key = 't';
				break;
			case 2:
				key = 'X';
				break;
			case 3:
				key = '~';
				break;
			default:
				key = '3';
				break;

			}
			chars[i] = (char) (chars[i] ^ key);
		}

		return new String(chars).intern();
	}
	static {
		String[] strs = {decodeChars(encodeChars("")), decodeChars(
				encodeChars("")),
				decodeChars(encodeChars("")),
				decodeChars(encodeChars("")),
				decodeChars(encodeChars("")),
				decodeChars(encodeChars("")),
				decodeChars(encodeChars("")) };
		strings = strs;
		LOG = Logger.getLogger(decodeChars(encodeChars("")));
	}
}
