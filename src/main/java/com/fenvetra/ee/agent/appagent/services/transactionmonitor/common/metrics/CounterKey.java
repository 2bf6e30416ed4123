/*
 * Builds and compares the keys of business transaction counters. A key holds a counter type, a
 * list of backend rules and a timestamp, and build turns it into a metric whose path has one
 * segment per rule and whose name comes from the counter type. equals and hashCode read only the
 * counter type and the rules, so keys made at different times find the same map entry. clear
 * empties every field except poolable, and recycle does nothing in this class.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.config.MetricConfig;
import com.fenvetra.config.MetricDefinition;
import com.fenvetra.config.SegmentPath;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;

import java.util.List;

/**
 * The key of a business transaction counter: the counter type and the backend rules of the business transaction
 * it is reported under. Keys are equal when they name the same metric, whenever they were made.
 */
public class CounterKey {
    protected long timeStamp;
    protected BTPerformanceCounterType counterType;
    protected List<BackendRule> rules;
    protected boolean poolable;
    private boolean reused;

    /**
     * With no rules, the path gets no rule segments, and the key equals only other keys of the
     * same type that also have no rules.
     */
    public CounterKey(long timeStamp, BTPerformanceCounterType counterType) {
        this(timeStamp, counterType, null);
    }

    public CounterKey(long timeStamp, BTPerformanceCounterType counterType, List<BackendRule> rules) {
        this.timeStamp = timeStamp;
        this.counterType = counterType;
        this.rules = rules;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public BTPerformanceCounterType getCounterType() {
        return counterType;
    }

    public List<BackendRule> getMatchingRules() {
        return rules;
    }

    /**
     * This class always answers true.
     */
    public boolean hasNoIdentifier() {
        return true;
    }

    public boolean isReused() {
        return reused;
    }

    public void setReused(boolean reused) {
        this.reused = reused;
    }

    /**
     * @return the path of the counter: the business transaction's backend rules, as of the given time
     */
    protected SegmentPath createPath(long time) {
        // The time argument is not read. Rules [A, B] give a path under the default root with the
        // segments "A" then "B", so the order of the rules changes the metric.
        final SegmentPath path = new SegmentPath(MetricConfig.DEFAULT);
        if (rules != null) {
            for (BackendRule rule : rules) {
                path.addSegment(rule.toString());
            }
        }
        return path;
    }

    protected MetricDefinition createDefinition(SegmentPath path) {
        return new MetricDefinition(path, MetricNames.nameOf(counterType));
    }

    public Metric build(long time) {
        // getMetricDefinition and createMetric both build through here; getMetricDefinition passes
        // the key's own timestamp.
        return MetricDefinitions.createMetric(createDefinition(createPath(time)).getKey(), counterType);
    }

    public Metric createMetric(long time) {
        return build(time);
    }

    public Metric getMetricDefinition() {
        return build(timeStamp);
    }

    public void recycle() {
    }

    protected void clear() {
        timeStamp = 0L;
        counterType = null;
        rules = null;
        reused = false;
    }

    @Override
    public int hashCode() {
        // Leaves out timeStamp, poolable and reused, just as equals does, so equal keys hash
        // alike.
        return 31 * (counterType != null ? counterType.hashCode() : 0) + (rules != null ? rules.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CounterKey)) {
            return false;
        }
        final CounterKey other = (CounterKey) o;
        // Counter types are compared by identity, and rules by List.equals, so both the order and
        // the elements must match.
        return counterType == other.counterType && (rules == null ? other.rules == null : rules.equals(other.rules));
    }

    @Override
    public String toString() {
        return counterType + " " + rules;
    }
}
