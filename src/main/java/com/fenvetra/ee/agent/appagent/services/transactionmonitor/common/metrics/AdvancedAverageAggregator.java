/*
 * Describes one averaged metric keyed solely by a BTPerformanceCounterType and turns it into
 * Metric objects. toMetric builds a one-segment path under the default metric config and names the
 * metric from the type. createMetrics adds a second segment that carries a tracked object size.
 * Equality and hashing both rest on the type alone, so instances with the same type collapse into
 * one key in hash-based collections.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.config.MetricConfig;
import com.fenvetra.config.MetricDefinition;
import com.fenvetra.config.SegmentPath;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

public class AdvancedAverageAggregator
{
	private static final Logger LOG;
	/**
	 * May be null; hashCode and equals both handle that case.
	 */
	protected final BTPerformanceCounterType type;

	public AdvancedAverageAggregator(BTPerformanceCounterType type)
	{
		this.type = type;
	}

	public BTPerformanceCounterType getType()
	{
		return type;
	}

	protected SegmentPath createPath()
	{
		SegmentPath path = new SegmentPath(MetricConfig.DEFAULT);
		path.addSegment(strings[1]);
		return path;
	}

	public Metric toMetric()
	{
		SegmentPath path = this.createPath();
		MetricDefinition definition = new MetricDefinition(path, MetricNames.nameOf(type));
		// The guard skips building the concatenated trace message when trace logging is off.
		if (LOG.isTraceEnabled())
		{
			LOG.trace(strings[3] + definition + "");
		}
		return MetricDefinitions.createMetric(definition.getName(),type);
	}

	/**
	 * The size becomes the value of the second path segment; for example, 1024 turns into the
	 * string "1024". The metric name is the path's key string followed by the type's metric name.
	 */
	public Metric[] createMetrics(long aTrackedObjectSize)
	{
		SegmentPath path = new SegmentPath(MetricConfig.DEFAULT);
		path.addSegment(strings[1]);
		path.addSegment(strings[2], String.valueOf(aTrackedObjectSize));
		return new Metric[] {MetricDefinitions.createMetric(path.toKeyString() + MetricNames.nameOf(type),type) };
	}

	@Override
	public int hashCode()
	{
		// Returning 17 for a null type keeps hashing consistent with equals, which treats two null
		// types as equal.
		if (type == null)
		{
			return 17;
		}
		return EnumUtils.hashCodeOf(type);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Because this uses instanceof rather than a class check, a subclass instance with the
		// same type compares equal.
		if (!(obj instanceof AdvancedAverageAggregator))
		{
			return false;
		}

		AdvancedAverageAggregator that = (AdvancedAverageAggregator) obj;
		// Types are compared by reference, not with equals().
		if (this.type != that.getType())
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return strings[0] + EnumUtils.nameOfOther(type, type) + "";
	}



	private static final String[] strings;

	private static char[] encodeChars(String s) {
		final char[] chars = s.toCharArray();
		// Only a one-character input has its character changed; inputs of every other length pass
		// through untouched.
		if (chars.length > 0 && chars.length < 2) {
			chars[0] ^= 3;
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
				key = 'p';
				break;
			case 1:
				key = 'S';
				break;
			case 2:
				key = '3';
				break;
			case 3:
				key = '!';
				break;
			default:
				key = 3;
				break;

			}
			chars[i] = (char) (chars[i] ^ key);
		}

		// The given array is overwritten in place before the result is interned.
		return new String(chars).intern();
	}
	static {
		// The table must be filled before any instance method runs, because createPath,
		// createMetrics and toString index into it.
		String[] strs = {decodeChars(encodeChars("")),
				decodeChars(encodeChars("")),
				decodeChars(encodeChars("")),
				decodeChars(encodeChars("")) };
		strings = strs;
		LOG = Logger.getLogger(decodeChars(encodeChars("")));
	}
}
