/*
 * Holds the aggregations for one exit point, identified by name, exit type and qualifier, and
 * exposes them as one composite of average response time, calls per minute and errors per minute.
 * The composite is built on first request through the metric provider and cached. reset drops the
 * cached composite and every aggregation, so the next request creates them again. Aggregations are
 * cached per RuleConfigHolder key.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ErrorRegistrar;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.javaspecific.SafeMap;

/**
 * Keeps track of all metrics related to exit points. Metrics will be a composite of metrics which further associates
 * with exit points.
 */
public class ExitPointMetrics implements ErrorRegistrar {
    private final MetricProvider provider;
    private final String name;
    private final TransactionExitPointType exitType;
    private final String qualifier;
    /**
     * Volatile so that the double-checked creation in getComposite publishes a fully built
     * composite to other threads.
     */
    private volatile CompositeMetric composite;
    /**
     * Filled by getAggregation with provider-created aggregations and emptied by reset.
     */
    private final SafeMap<RuleConfigHolder, MetricAggregation> aggregations = new SafeMap<RuleConfigHolder, MetricAggregation>();

    /**
     * Creates a new instance of {@code ExitPointMetrics}
     *
     * @param provider metric provider
     */
    ExitPointMetrics(MetricProvider provider, String name, TransactionExitPointType exitType, String qualifier) {
        this.provider = provider;
        this.name = name;
        this.exitType = exitType;
        this.qualifier = qualifier;
    }

    public void reset() {
        // After this, all three counter holders miss the cache, so the provider is asked for fresh
        // aggregations.
        aggregations.clear();
        composite = null;
    }

    /**
     * Nothing is buffered here; the registry calls this for each exit point during its own flush.
     */
    public void flush() {
        //Dummy
    }

    /**
     * Lazily creates the composite metric.
     */
    CompositeMetric getComposite() throws MetricCreationException, MetricException {
        // Checks once without the lock and again inside it, so only one thread builds the
        // composite. If createComposite throws, composite stays null and the next call retries.
        if (composite == null) {
            synchronized (this) {
                if (composite == null) {
                    composite = createComposite();
                }
            }
        }
        return composite;
    }

    private CompositeMetric createComposite() throws MetricCreationException, MetricException {
        // One holder per counter type, so a fresh instance asks the provider for three
        // aggregations.
        MetricAggregation time = getAggregation(new RuleConfigHolder(name, exitType, qualifier, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME));
        MetricAggregation calls = getAggregation(new RuleConfigHolder(name, exitType, qualifier, BTPerformanceCounterType.CALLS_PER_MIN));
        MetricAggregation errors = getAggregation(new RuleConfigHolder(name, exitType, qualifier, BTPerformanceCounterType.ERRORS_PER_MIN));
        return new CompositeMetric(time, calls, errors);
    }

    private MetricAggregation getAggregation(RuleConfigHolder holder) throws MetricCreationException, MetricException {
        MetricAggregation aggregation = aggregations.get(holder);
        // Reached from createComposite while the lock on this is held, so this get-then-put does
        // not race with another composite creation.
        if (aggregation == null) {
            aggregation = provider.createAggregation(holder.getRule());
            aggregations.put(holder, aggregation);
            return aggregation;
        }
        // Only holders whose aggregation was already cached are marked as resolved
        holder.setResolved(true);
        return aggregation;
    }

}
