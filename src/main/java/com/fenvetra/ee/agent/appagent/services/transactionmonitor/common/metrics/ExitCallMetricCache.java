/*
 * Caches composite exit call metrics under two kinds of key: an ExitCallInfo, or a transaction
 * name string. Each composite holds average response time, calls per minute and errors per minute
 * counters from the aggregator. For each kind of key, the exit point filter picks the layout. When
 * it matches the exit point type and name, metrics sit in a per-key map by name; otherwise they
 * sit in a per-key array with one slot per exit point type ordinal. Missing entries are published
 * with putIfAbsent or a locked recheck so racing threads share one instance, and any lookup may
 * also attach a nanosecond response time counter. evict drops only the ExitCallInfo entries, and
 * report walks only the name-keyed caches.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointPredicate;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ExitPointTypeLookup;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.javaspecific.ValueIterator;

import java.util.List;

public class ExitCallMetricCache {
    private final BusinessTransactionMetrics aggregator;
    /**
     * Per exit call, an array indexed by TransactionExitPointType ordinal; slots stay null until
     * first requested.
     */
    private final SafeMap<ExitCallInfo, CompositeMetric[]> exitCallArrayCache;
    /**
     * Per exit call, metrics keyed by the metric name suffix; used when the exit point filter
     * matches.
     */
    private final SafeMap<ExitCallInfo, SafeMap<String, CompositeMetric>> exitCallNamedCache;
    /**
     * Name-keyed counterpart of exitCallArrayCache, filled by getMetricByNameIndex and read by
     * report.
     */
    private final SafeMap<String, CompositeMetric[]> nameArrayCache;
    /**
     * Name-keyed counterpart of exitCallNamedCache, filled by getMetricByNameAndName and read by
     * report.
     */
    private final SafeMap<String, SafeMap<String, CompositeMetric>> nameNamedCache;
    /**
     * Consulted on every lookup to choose between the map-by-name and array-by-type layouts.
     */
    private final ExitPointPredicate exitPointFilter;
    
    /**
     * Five interned strings passed to the BoundedCache constructors; the constructor reads all
     * five indices, so the array must keep five entries.
     */
    private static final String[] lookupStrings;
    static {
        // Each entry goes through decodeToString once, when the class loads.
        String[] strings = new String[5];
        strings[0] = decodeToString("");
        strings[1] = decodeToString("");
        strings[2] = decodeToString("");
        strings[3] = decodeToString("");
        strings[4] = decodeToString("");
        lookupStrings = strings;
    }

    public ExitCallMetricCache(BusinessTransactionMetrics aggregator, TransactionMonitor actor) {
        // Falls back to the filter returned by ExitPointFilter.getDefault().
        this(aggregator, actor, ExitPointFilter.getDefault());
    }

    public ExitCallMetricCache(BusinessTransactionMetrics aggregator, TransactionMonitor actor,
                               ExitPointPredicate exitPointFilter) {
        this.aggregator = aggregator;
        // All four caches get the same first argument 5000, lookupStrings[1] and the monitor
        // actor; only the last string differs per cache.
        this.exitCallArrayCache = new BoundedCache<ExitCallInfo, CompositeMetric[]>(5000, lookupStrings[1], lookupStrings[4], actor);
        this.exitCallNamedCache = new BoundedCache<ExitCallInfo, SafeMap<String, CompositeMetric>>(5000, lookupStrings[1], lookupStrings[3], actor);
        this.nameArrayCache = new BoundedCache<String, CompositeMetric[]>(5000, lookupStrings[1], lookupStrings[2], actor);
        this.nameNamedCache = new BoundedCache<String, SafeMap<String, CompositeMetric>>(5000, lookupStrings[1], lookupStrings[0], actor);
        this.exitPointFilter = exitPointFilter;
    }

    /**
     * Drops both layouts for one exit call so the next lookup builds fresh metrics; entries in the
     * name-keyed caches are left in place.
     */
    protected void evict(ExitCallInfo exitCallInfo) {
        exitCallArrayCache.remove(exitCallInfo);
        exitCallNamedCache.remove(exitCallInfo);
    }

    /**
     * Reports every metric held in the name-keyed caches.
     */
    protected void report(MetricProvider metricCollector) {
        // Array slots are filled lazily per exit point type, so slots never requested are null and
        // skipped.
        ValueIterator iterator = nameArrayCache.valueIterator();
        while (iterator.hasNext()) {
            CompositeMetric[] metrics = (CompositeMetric[]) iterator.next();
            for (int k = 0; k < metrics.length; k++) {
                CompositeMetric metric = metrics[k];
                if (metric != null) {
                    metric.report(metricCollector);
                }
            }
        }

        // Each value is a per-name map; its keys are walked and each metric is fetched by key,
        // skipping nulls.
        ValueIterator namedIterator = nameNamedCache.valueIterator();
        while (namedIterator.hasNext()) {
            SafeMap namedCache = (SafeMap) namedIterator.next();
            ValueIterator iterator2 = namedCache.keyIterator();
            while (iterator2.hasNext()) {
                CompositeMetric metric = (CompositeMetric) namedCache.get((String) iterator2.next());
                if (metric != null) {
                    metric.report(metricCollector);
                }
            }
        }
    }

    protected final CompositeMetric getExitCallMetric(ExitCallInfo exitCallInfo, TransactionExitPointType exitPointType,
                                                      List<BackendRule> backendRules, String metricNameSuffix,
                                                      boolean shouldAggregate,
                                                      boolean shouldReport)
            throws MetricException, MetricCreationException {
        // Example: if the filter matches (type, "orders"), the metric is stored under exitCallInfo
        // then "orders". Otherwise it is stored under exitCallInfo then the type's ordinal, and
        // the suffix plays no part in the key.
        if(exitPointFilter.matches(exitPointType, metricNameSuffix)) {
            return getMetricByExitCallAndName(exitCallInfo, exitPointType, backendRules, metricNameSuffix, shouldAggregate,
                    shouldReport);
        } else {
            return getMetricByExitCallIndex(exitCallInfo, exitPointType, backendRules, metricNameSuffix,
                    shouldAggregate, shouldReport);
        }
    }

    protected final CompositeMetric getMetricByExitCallAndName(ExitCallInfo exitCallInfo, TransactionExitPointType exitPointType,
                                                               List<BackendRule> backendRules, String metricNameSuffix,
                                                               boolean shouldAggregate,
                                                               boolean shouldReport)
            throws MetricException, MetricCreationException {
        CompositeMetric metric = null;
        // putIfAbsent returns the map another thread stored first, or null when ours was stored;
        // either way all callers end up sharing one map.
        SafeMap<String, CompositeMetric> namedMetrics = exitCallNamedCache.get(exitCallInfo);
        if (namedMetrics == null) {
            SafeMap<String, CompositeMetric> newMetrics = new SafeMap<String, CompositeMetric>();
            namedMetrics = exitCallNamedCache.putIfAbsent(exitCallInfo, newMetrics);

            // Null means our new map was the one stored, so it is used.
            if (namedMetrics == null) {
                namedMetrics = newMetrics;
            }
        }
        metric = namedMetrics.get(metricNameSuffix);
        if (metric == null) {
            // Built before publishing; if another thread stored a metric for this suffix first,
            // putIfAbsent returns that one and ours is discarded.
            CompositeMetric newMetric = createExitCallMetric(exitCallInfo, exitPointType, backendRules,
                    metricNameSuffix, shouldReport);
            metric = namedMetrics.putIfAbsent(metricNameSuffix, newMetric);

            if (metric == null) {
                metric = newMetric;
            }
        }
        // Runs on every lookup, not only on creation, so a metric first made with shouldAggregate
        // false gains its nanosecond counter on a later call that passes true.
        populateMetric(metric, exitCallInfo, exitPointType, backendRules, metricNameSuffix, shouldAggregate, shouldReport);
        return metric;
    }

    protected final CompositeMetric getMetricByExitCallIndex(ExitCallInfo exitCallInfo, TransactionExitPointType exitPointType,
                                                             List<BackendRule> backendRules, String metricNameSuffix,
                                                             boolean shouldAggregate,
                                                             boolean shouldReport)
            throws MetricException, MetricCreationException {
       // Unlike the map path, a non-null result from putIfAbsent here means another thread's array
       // was stored first and must be used instead.
       CompositeMetric[] metrics = exitCallArrayCache.get(exitCallInfo);
        if (metrics == null) {
            // One slot per exit point type as counted by ExitPointTypeLookup; the type's ordinal
            // indexes into it below.
            metrics = new CompositeMetric[ExitPointTypeLookup.exitPointTypeCount()];
            CompositeMetric[] newMetrics = exitCallArrayCache.putIfAbsent(exitCallInfo, metrics);

            if (newMetrics != null) {
                metrics = newMetrics;
            }
        }

        // Only the ordinal picks the slot, so different suffixes for one exit call and type share
        // the metric first created, with that first caller's suffix and rules.
        int exitPointOrdinal = exitPointType.ordinal();
        if (metrics[exitPointOrdinal] == null) {
            // Created outside the lock so counter creation does not hold it; a thread that then
            // finds the slot filled drops its own metric.
            CompositeMetric metricToAdd = createExitCallMetric(exitCallInfo, exitPointType, backendRules, metricNameSuffix, shouldReport);

            // Locks the shared array itself, so the recheck and store cannot interleave with
            // another creator for the same exit call.
            synchronized(metrics) {
                if (metrics[exitPointOrdinal] == null) {
                    metrics[exitPointOrdinal] = metricToAdd;
                }
            }
        }

        // Read back from the array rather than taken from metricToAdd, so the stored instance is
        // returned.
        CompositeMetric metric = metrics[exitPointOrdinal];
        populateMetric(metric, exitCallInfo, exitPointType, backendRules, metricNameSuffix, shouldAggregate, shouldReport);

        return metric;
    }

    /**
     * Attaches the AVERAGE_RESPONSE_TIME_IN_NANOS counter, keyed by the exit call info, at most
     * once per metric.
     */
    private void populateMetric(CompositeMetric metric, ExitCallInfo exitCallInfo, TransactionExitPointType exitPointType,
                                List<BackendRule> backendRules, String metricNameSuffix, boolean shouldAggregate,
                                boolean shouldReport)
            throws MetricException, MetricCreationException {

        if (shouldAggregate && metric.getResponseTimeNanosMetric() == null) {
            long now = TransactionMonitorService.currentTime();

            MetricAggregation aggr = aggregator.
                    getOrCreateCounter(new ExitCallMetric2(now, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME_IN_NANOS,
                            backendRules, exitPointType, metricNameSuffix, exitCallInfo, shouldReport));

            // A null counter leaves the field unset, so the next call with shouldAggregate true
            // tries again.
            if(null != aggr) {
                metric.setResponseTimeNanosMetric(aggr);
            }
        }
    }

    /**
     * Creates the average response time, calls per minute and errors per minute counters
     * for an exit call.
     */
    private CompositeMetric createExitCallMetric(ExitCallInfo exitCallInfo,
                                                 TransactionExitPointType exitPointType,
                                                 List<BackendRule> backendRules,
                                                 String metricNameSuffix,
                                                 boolean shouldReport) throws MetricCreationException, MetricException {
        // Each counter below takes its own currentTime() reading, so the three timestamps may
        // differ.
        MetricAggregation aggr1=null, aggr2=null, aggr3=null;
        // create the average counter

        aggr1 = aggregator.getOrCreateCounter(new ExitCallMetric2(TransactionMonitorService.currentTime(),
                BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, backendRules, exitPointType,
                metricNameSuffix, exitCallInfo, shouldReport));

        // create the calls per minute counter
        aggr2 = aggregator.getOrCreateCounter(new ExitCallMetric2(TransactionMonitorService.currentTime(),
                BTPerformanceCounterType.CALLS_PER_MIN, backendRules, exitPointType, metricNameSuffix,
                exitCallInfo, shouldReport));
        // create the errors per minute counter
        aggr3 = aggregator.getOrCreateCounter(new ExitCallMetric2(TransactionMonitorService.currentTime(),
                BTPerformanceCounterType.ERRORS_PER_MIN, backendRules, exitPointType, metricNameSuffix,
                exitCallInfo, shouldReport));

        // Bundles the three counters with an ExitCallMetricProvider built from the same keys; the
        // nanosecond counter is added later by populateMetric.
        return new CompositeMetric(aggr1, aggr2, aggr3,
                new ExitCallMetricProvider(aggregator, metricNameSuffix, backendRules, exitPointType,
                        exitCallInfo, shouldReport));
    }

    /**
     * The same as {@link #getExitCallMetric(ExitCallInfo, TransactionExitPointType, java.util.List,
     * String, boolean, boolean)}, but keyed by a name instead of the exit call info.
     */
    protected CompositeMetric getNamedMetric(String transactionName, TransactionExitPointType exitPointType,
                                             List<BackendRule> backendRules, String calledName,
                                             boolean shouldAggregate, boolean shouldReport)
            throws MetricException, MetricCreationException {

        // Same filter decision as getExitCallMetric, with calledName in place of the suffix.
        if(exitPointFilter.matches(exitPointType, calledName)) {
            return getMetricByNameAndName(transactionName, exitPointType, backendRules, calledName,
                    shouldAggregate, shouldReport);
        } else {
            return getMetricByNameIndex(transactionName, exitPointType, backendRules, calledName,
                    shouldAggregate, shouldReport);
        }


    }

    protected CompositeMetric getMetricByNameAndName(String transactionName, TransactionExitPointType exitPointType,
                                                     List<BackendRule> backendRules, String calledName,
                                                     boolean shouldAggregate,
                                                     boolean shouldReport) throws MetricException,
                                                                           MetricCreationException {
        CompositeMetric metric = null;

        // Same putIfAbsent publishing as getMetricByExitCallAndName, keyed by transaction name.
        SafeMap<String, CompositeMetric> namedMetrics = nameNamedCache.get(transactionName);
        if (namedMetrics == null) {
            SafeMap<String, CompositeMetric> newMetrics = new SafeMap<String, CompositeMetric>();
            namedMetrics = nameNamedCache.putIfAbsent(transactionName, newMetrics);

            if (namedMetrics == null) {
                namedMetrics = newMetrics;
            }
        }

        metric = namedMetrics.get(calledName);
        if (metric == null) {
            CompositeMetric newMetric = createNamedMetric(transactionName, exitPointType, backendRules,
                    calledName, shouldReport);
            // A losing newMetric is discarded, though its counters were already requested from the
            // aggregator.
            metric = namedMetrics.putIfAbsent(calledName, newMetric);

            if (metric == null) {
                metric = newMetric;
            }
        }
        populateNamedMetric(metric, transactionName, exitPointType, backendRules, calledName, shouldAggregate, shouldReport);
        return metric;
    }

    protected CompositeMetric getMetricByNameIndex(String transactionName, TransactionExitPointType exitPointType,
                                                   List<BackendRule> backendRules, String calledName,
                                                   boolean shouldAggregate,
                                                   boolean shouldReport) throws MetricException,
                                                                           MetricCreationException {
        // Same array layout and race handling as getMetricByExitCallIndex, keyed by transaction
        // name; calledName does not affect the slot.
        CompositeMetric[] metrics = nameArrayCache.get(transactionName);
        if (metrics == null) {
            metrics = new CompositeMetric[ExitPointTypeLookup.exitPointTypeCount()];
            CompositeMetric[] newMetrics = nameArrayCache.putIfAbsent(transactionName, metrics);

            if (newMetrics != null) {
                metrics = newMetrics;
            }
        }

        int exitPointOrdinal = exitPointType.ordinal();
        if (metrics[exitPointOrdinal] == null) {
            // Built outside the lock; a thread that loses the recheck drops its metric.
            CompositeMetric metricToAdd = createNamedMetric(transactionName, exitPointType, backendRules, calledName, shouldReport);

            synchronized(metrics) {
                if (metrics[exitPointOrdinal] == null) {
                    metrics[exitPointOrdinal] = metricToAdd;
                }
            }
        }

        CompositeMetric metric = metrics[exitPointOrdinal];


        // Attaches the nanosecond counter using the transaction name. If it comes back null,
        // populateNamedMetric below makes a second attempt; otherwise its check finds the counter
        // set and does nothing.
        if (shouldAggregate && metric.getResponseTimeNanosMetric() == null) {

            MetricAggregation aggr = aggregator.
                    getOrCreateCounter(new ExitCallMetric2(TransactionMonitorService.currentTime(),
                            BTPerformanceCounterType.AVERAGE_RESPONSE_TIME_IN_NANOS, backendRules, exitPointType,
                            calledName, transactionName, shouldReport));

            if(null != aggr) {
                metric.setResponseTimeNanosMetric(aggr);
            }
        }

        populateNamedMetric(metric, transactionName, exitPointType, backendRules, calledName,
                shouldAggregate, shouldReport);

        return metric;

    }

    /**
     * Same three counters as createExitCallMetric but keyed by transaction name, and bundled with
     * a JdbcCallTracker instead of an ExitCallMetricProvider.
     */
    private CompositeMetric createNamedMetric(String transactionName, TransactionExitPointType exitPointType,
                                              List<BackendRule> backendRules, String calledName, boolean shouldReport)
            throws MetricCreationException, MetricException {

        MetricAggregation aggr1=null, aggr2=null, aggr3=null;


        // create the average counter

        aggr1 = aggregator.getOrCreateCounter(new ExitCallMetric2(TransactionMonitorService.currentTime(),
                BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, backendRules, exitPointType,
                calledName, transactionName, shouldReport));

        // create the calls per minute counter
        aggr2 = aggregator.getOrCreateCounter(new ExitCallMetric2(TransactionMonitorService.currentTime(),
                BTPerformanceCounterType.CALLS_PER_MIN, backendRules, exitPointType, calledName,
                transactionName, shouldReport));
        // create the errors per minute counter
        aggr3 = aggregator.getOrCreateCounter(new ExitCallMetric2(TransactionMonitorService.currentTime(),
                BTPerformanceCounterType.ERRORS_PER_MIN, backendRules, exitPointType, calledName,
                transactionName, shouldReport));

        return new CompositeMetric(aggr1, aggr2, aggr3,
                new JdbcCallTracker(aggregator, calledName, backendRules, exitPointType,
                        transactionName, shouldReport));
    }

    /**
     * Named-path twin of populateMetric: adds the nanosecond counter only when shouldAggregate is
     * true and none is set yet.
     */
    private void populateNamedMetric(CompositeMetric metric, String transactionName, TransactionExitPointType exitPointType,
                                     List<BackendRule> backendRules, String calledName, boolean shouldAggregate, boolean shouldReport) throws MetricException, MetricCreationException {

        if (shouldAggregate && metric.getResponseTimeNanosMetric() == null) {
            long now = TransactionMonitorService.currentTime();

            MetricAggregation aggr = aggregator.
                    getOrCreateCounter(new ExitCallMetric2(now, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME_IN_NANOS,
                            backendRules, exitPointType, calledName, transactionName, shouldReport));

            // Null from the aggregator leaves the counter unset for a later retry.
            if(null != aggr) {
                metric.setResponseTimeNanosMetric(aggr);
            }
        }

    }

    /**
     * XORs each char with the mask for its index and interns the result, so equal inputs yield the
     * same String instance.
     */
    private static String decodeToString(String encoded) {
        char[] s = encoded.toCharArray();
        for (int i = 0, l = s.length; i < l; i++) {
            s[i] ^= mask(i);
        }
        return new String(s).intern();
    }

    /**
     * The mask repeats in a cycle of five by index: i = 7 gives 7 % 5 = 2 and mask 30, and i = 5
     * gives 0 and mask 19.
     */
    private static char mask(int i) {
        switch (i % 5) {
        case 0: return (char) 19;
        case 1: return (char) 87;
        case 2: return (char) 30;
        case 3: return (char) 16;
        default: return (char) 74;
        }
    }
}
