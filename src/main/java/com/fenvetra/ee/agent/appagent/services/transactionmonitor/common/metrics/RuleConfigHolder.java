/*
 * Acts as a value key for one exit point counter. equals and hashCode use the name, exit type,
 * qualifier and counter type, but getRule builds the aggregation metric from the name, exit type
 * and counter type only. Two keys that differ only in qualifier are therefore distinct, yet
 * getRule builds both from the same inputs.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * The key of one counter of an exit point's metrics: the exit point's name, type and qualifier and the counter;
 * its rule is the metric the counter is aggregated under.
 */
public class RuleConfigHolder {
    private final String name;
    private final TransactionExitPointType exitType;
    private final String qualifier;
    private final BTPerformanceCounterType counterType;
    /**
     * Set only through setResolved and left out of equality and hashing, so changing it does not
     * move a key within a hash set or map.
     */
    private boolean resolved;

    public RuleConfigHolder(String name, TransactionExitPointType exitType, String qualifier,
                            BTPerformanceCounterType counterType) {
        this.name = name;
        this.exitType = exitType;
        this.qualifier = qualifier;
        this.counterType = counterType;
    }

    public Metric getRule() {
        // Builds a new TransactionExitPointMetric and its metric on every call; nothing is cached.
        return new TransactionExitPointMetric(exitType, name, counterType).createMetric();
    }

    /**
     * Marks that the counter's aggregation stood already.
     */
    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RuleConfigHolder)) {
            return false;
        }
        final RuleConfigHolder other = (RuleConfigHolder) o;
        return exitType == other.exitType && counterType == other.counterType && equal(name, other.name)
                && equal(qualifier, other.qualifier);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, counting null as 0, so equal keys hash
        // alike.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (exitType != null ? exitType.hashCode() : 0);
        result = 31 * result + (qualifier != null ? qualifier.hashCode() : 0);
        return 31 * result + (counterType != null ? counterType.hashCode() : 0);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
