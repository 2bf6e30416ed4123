/*
 * An advanced-average aggregator for a business-transaction counter whose metric path carries a
 * name and a numeric value, both of which count toward its identity. createPath places them under
 * a fixed label below the metric root. equals and hashCode extend the superclass versions with the
 * same two fields.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.config.MetricConfig;
import com.fenvetra.config.SegmentPath;

public class NamedCounterMetric extends AdvancedAverageAggregator {

    private String name;
    private long value;
    private static final String label;

    public NamedCounterMetric(BTPerformanceCounterType counterType, String name, long value) {
        super(counterType);
        this.name = name;
        this.value = value;
    }

    /**
     * The path is the root, then the label segment, then one segment built from the name and the
     * value as decimal text.
     */
    @Override
    protected SegmentPath createPath() {
        SegmentPath recordPath = new SegmentPath(MetricConfig.ROOT);
        recordPath.addSegment(label);
        recordPath.addSegment(name, String.valueOf(value));
        return recordPath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a subclass instance never equals a NamedCounterMetric.
        if (o == null || getClass() != o.getClass()) return false;

        if (!super.equals(o)) return false;

        NamedCounterMetric that = (NamedCounterMetric) o;

        if (value != that.value) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // Folds the long's high and low halves together. For example, value 1L<<32 XORed with its
        // upper half gives 0x100000001, which casts to int 1.
        result = 31 * result + (int) (value ^ (value >>> 32));
        return result;
    }

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Builds the label once at class load by XORing each character with a key that repeats
            // every five positions.
            chars[i] ^= i % 5 == 0 ? 26 : (i % 5 == 1 ? 90 : (i % 5 == 2 ? 2 : (i % 5 == 3 ? 94 : 43)));
        }
        label = new String(chars).intern();
    }
}
