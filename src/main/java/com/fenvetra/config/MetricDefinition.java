/*
 * Names one metric by joining a segment path with a name-and-qualifier pair. The full name, the
 * name and the key are all the same string, and toString adds the type after a space when one is
 * given.
 */
package com.fenvetra.config;

public class MetricDefinition {
    public static int mode;
    private final SegmentPath path;
    private final KeyValuePair metric;
    private final String type;

    public MetricDefinition(SegmentPath path, String metricName) {
        this(path, metricName, null, null);
    }

    public MetricDefinition(SegmentPath path, String metricName, String type) {
        this(path, metricName, null, type);
    }

    public MetricDefinition(SegmentPath path, String metricName, int qualifier) {
        // The qualifier is stored as its decimal text, so 5 becomes "5".
        this(path, metricName, String.valueOf(qualifier), null);
    }

    public MetricDefinition(SegmentPath path, String metricName, String qualifier, String type) {
        this.path = path;
        this.metric = new KeyValuePair(metricName, qualifier);
        this.type = type;
    }

    public String getMetricName() {
        return this.metric.getName();
    }

    public String getFullName() {
        // The path's key string comes first and the pair's display text follows; this method adds
        // no separator.
        return this.path.toKeyString() + this.metric.getDisplay();
    }

    public String getName() {
        return getFullName();
    }

    public String getKey() {
        return getFullName();
    }

    @Override
    public String toString() {
        return getFullName() + (this.type == null ? "" : " " + this.type);
    }
}
