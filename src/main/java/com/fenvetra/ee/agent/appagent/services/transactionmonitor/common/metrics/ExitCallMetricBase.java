package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.config.MetricConfig;
import com.fenvetra.config.MetricDefinition;
import com.fenvetra.config.SegmentPath;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;

/**
 * The key of a transaction or exit call metric: its counter type and the transaction it is reported for. Keys are equal when they
 * name the same metric, whenever they were made. A key that found its metric already registered was reused, and a
 * pooled key may then be released for the next lookup.
 */
public class ExitCallMetricBase {
    protected long startTime;
    protected String transactionId;
    protected BTPerformanceCounterType pctType;
    protected boolean completed;
    protected String baseKey;
    protected String suffix;

    public ExitCallMetricBase(long startTime, String transactionId, BTPerformanceCounterType pctType) {
        this.startTime = startTime;
        this.transactionId = transactionId;
        this.pctType = pctType;
        // The base key starts out as the transaction id.
        this.baseKey = transactionId;
    }

    public Metric createMetric() {
        final MetricDefinition definition = new MetricDefinition(createPath(), MetricNames.nameOf(pctType));
        // The metric is named by the definition's full name: the path plus the counter's name.
        return MetricDefinitions.createMetric(definition.getFullName(), pctType);
    }

    public Metric[] createMetrics() {
        return new Metric[] {createMetric()};
    }

    /**
     * @return the path that the metrics of exit calls start with, under the transaction when there is one
     */
    protected SegmentPath createPath() {
        final SegmentPath path = new SegmentPath(MetricConfig.EXIT_CALLS_ROOT);
        // A null transaction id leaves the path at the exit calls root, so all such keys share one
        // metric per counter type.
        if (transactionId != null) {
            path.addSegment(transactionId);
        }
        return path;
    }

    /**
     * Each call builds a new metric just to read its name.
     */
    public String getMetricName() {
        return createMetric().getName();
    }

    public MetricAggregatorType getAggregationType() {
        return MetricDefinitions.getAggregatorType(pctType);
    }

    public void setReused(boolean reused) {
        // The reuse flag is kept in completed.
        this.completed = reused;
    }

    /**
     * Gives the key back to its pool when it may be reused; keys that are not pooled stay as they are.
     */
    public void release() {
    }

    /**
     * Reset clears the identifying fields so a pooled key carries nothing into its next lookup.
     */
    protected void reset() {
        startTime = 0L;
        transactionId = null;
        pctType = null;
        completed = false;
    }

    @Override
    public int hashCode() {
        // The start time stays out of the hash, as in equals, so keys made at different times find
        // the same metric.
        return 31 * (pctType != null ? pctType.hashCode() : 0) + (transactionId != null ? transactionId.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ExitCallMetricBase)) {
            return false;
        }
        final ExitCallMetricBase other = (ExitCallMetricBase) o;
        return pctType == other.pctType
                && (transactionId == null ? other.transactionId == null : transactionId.equals(other.transactionId));
    }

    @Override
    public String toString() {
        return pctType + " " + transactionId;
    }
}
