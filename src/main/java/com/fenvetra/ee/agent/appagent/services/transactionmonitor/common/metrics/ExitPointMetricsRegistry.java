/*
 * Finds or builds the metric aggregations that exit calls are counted against, then feeds each
 * call's timing and error result into them. recordExitCall and recordNamedExitCall pass their
 * arguments to joinedMetric. It picks one of four bundle caches by whether a generic name is given
 * and whether the exit point filter tracks the call by name, and returns a CompositeMetric.
 * reportExitCall then records the call through the transaction context or a MetricAccumulator.
 * Each bundle's aggregations come from getOrCreateMetric, which memoizes them per key. The other
 * getters fetch aggregations from the metric service lazily, keeping unnamed ones in volatile
 * fields and named ones in per-name arrays. reset clears caches and the initialized flag so later
 * lookups rebuild what was cleared.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.kernel.FlowControl;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricAccumulator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ErrorRegistrar;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ExitPointTypeLookup;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Avoids one global lock. Maps are filled with putIfAbsent, and a thread that loses a race adopts
 * the value already stored. Array slots are filled under a lock on the array itself, with a
 * re-check inside the lock.
 */
public class ExitPointMetricsRegistry implements ErrorRegistrar
{
    private static final Logger logger;
    
    /**
     * Memo of aggregations made through getOrCreateMetric, keyed by the metric base built for each
     * counter. ExitPointMetricBase keys land here as well, since getOrCreateMetric accepts them as
     * ExitCallMetricBase.
     */
    private final SafeMap<ExitCallMetricBase, MetricAggregation> metricsByKey;
    
    /**
     * Serves lookups made with a null name. Like the fields below it, it is fetched from the
     * metric service on first use and stays null while fetching fails, so the next call tries
     * again.
     */
    private volatile MetricAggregation callsPerMinMetric;
    
    private volatile MetricAggregation avgResponseTimeMetric;
    
    private volatile MetricAggregation errorsPerMinMetric;
    
    private volatile MetricAggregation infrastructureErrorsPerMinMetric;
    
    private volatile MetricAggregation warningSlaViolationsMetric;
    
    private volatile MetricAggregation criticalSlaViolationsMetric;
    
    private volatile MetricAggregation stallsMetric;
    
    private volatile MetricAggregation asyncProcessingTimeMetric;
    
    /**
     * Slot positions in socketMetrics and SOCKET_COUNTERS. The socket getters pass the same values
     * as byte literals, so any reordering here must be matched there.
     */
    private static final byte SOCKET_READ_COUNT_INDEX = 0;
    
    private static final byte SOCKET_READ_BYTES_INDEX = 1;
    
    private static final byte SOCKET_READ_TIME_INDEX = 2;
    
    private static final byte SOCKET_WRITE_COUNT_INDEX = 3;
    
    private static final byte SOCKET_WRITE_BYTES_INDEX = 4;
    
    private static final byte SOCKET_WRITE_TIME_INDEX = 5;
    
    /**
     * Counter type for each socket slot, in index order: read count, read bytes, read time, then
     * write count, write bytes, write time.
     */
    private static final BTPerformanceCounterType[] SOCKET_COUNTERS;
    
    /**
     * One lazily filled aggregation per SOCKET_COUNTERS entry, six slots in all, used only when a
     * socket getter gets a null name.
     */
    private volatile MetricAggregation[] socketMetrics;
    
    /**
     * Set once initializeDefaultMetrics has fetched its six default aggregations; reset sets it
     * back to false.
     */
    boolean initialized;
    
    private final MetricProvider metricService;
    
    private final ExitPointFilter exitPointFilter;
    
    /**
     * Bundles for calls with no generic name and no name tracking. Keyed by generic type; each
     * array is indexed by exit point type ordinal.
     */
    private final SafeMap<String, CompositeMetric[]> metricBundlesByName;
    
    /**
     * Bundles for name-tracked calls with no generic name, keyed first by generic type and then by
     * specific name.
     */
    private final SafeMap<String, SafeMap<String, CompositeMetric>> namedMetricBundlesByName;
    
    /**
     * Bundles for untracked calls that have a generic name, keyed by the joined generic name and
     * type and indexed by exit point ordinal.
     */
    private final SafeMap<String, CompositeMetric[]> metricBundleArraysByQualifiedName;
    
    /**
     * Bundles for name-tracked calls that have a generic name, keyed by the joined generic name
     * and type and then by specific name.
     */
    private final SafeMap<String, SafeMap<String, CompositeMetric>> namedMetricBundlesByQualifiedName;
    
    /**
     * Per-name aggregation arrays used by getCachedMetric. Each is sized to the number of
     * BTPerformanceCounterType constants and indexed by counter ordinal.
     */
    private final SafeMap<String, MetricAggregation[]> metricArraysByName;
    /**
     * Warning texts for failed lookups. Index 1 is logged for MetricCreationException and index 0
     * for MetricException. Static initializers run in textual order, so this array exists before
     * the static block sets logger.
     */
    private static final String[] LOG_MESSAGES = { fromCharBuffer(toCharBuffer("")), fromCharBuffer(toCharBuffer("")) };
    
    /**
     * Only the metric provider is injected; the exit point filter is the shared instance.
     * socketMetrics is sized from SOCKET_COUNTERS, which the static block fills before any
     * instance can exist.
     */
    public ExitPointMetricsRegistry(final MetricProvider metricService) {
        this.metricsByKey = new SafeMap<ExitCallMetricBase, MetricAggregation>();
        this.socketMetrics = new MetricAggregation[ExitPointMetricsRegistry.SOCKET_COUNTERS.length];
        this.initialized = false;
        this.metricBundlesByName = new SafeMap<String, CompositeMetric[]>();
        this.namedMetricBundlesByName = new SafeMap<String, SafeMap<String, CompositeMetric>>();
        this.metricBundleArraysByQualifiedName = new SafeMap<String, CompositeMetric[]>();
        this.namedMetricBundlesByQualifiedName = new SafeMap<String, SafeMap<String, CompositeMetric>>();
        this.metricArraysByName = new SafeMap<String, MetricAggregation[]>();
        this.metricService = metricService;
        this.exitPointFilter = ExitPointFilter.getInstance();
    }
    
    /**
     * Passes a null specific type and uses the caller's specificType as the specific name, so the
     * name filter and the bundle caches see it as the call's name. Exceptions thrown while
     * building a new bundle propagate to the caller.
     */
    public void recordExitCall(final TransactionContext context, final String genericName, final String genericType, final TransactionExitPointType exitPointType, final String specificType, final boolean publishMetric, final int elapsedNanos, final boolean isError, final boolean isEntry, final TransactionContext2 txContext, final boolean asyncExit) throws MetricException, MetricCreationException {
        reportExitCall(context, publishMetric, elapsedNanos, isError, this.joinedMetric(genericName, genericType, exitPointType, null, specificType, isEntry, asyncExit), isEntry, txContext);
    }
    
    /**
     * Unlike recordExitCall, keeps specificType as the specific type and uses the exit point
     * type's string form as the specific name. This means the metric keys built for a new bundle
     * carry the specific type.
     */
    public void recordNamedExitCall(final TransactionContext context, final String genericName, final String genericType, final TransactionExitPointType exitPointType, final String specificType, final boolean publishMetric, final int elapsedNanos, final boolean isError, final boolean isEntry, final TransactionContext2 txContext, final boolean asyncExit) throws MetricException, MetricCreationException {
        reportExitCall(context, publishMetric, elapsedNanos, isError, this.joinedMetric(genericName, genericType, exitPointType, specificType, exitPointType.toString(), isEntry, asyncExit), isEntry, txContext);
    }
    
    /**
     * When publishMetric is false, the call is neither counted nor timed, but the bundle is still
     * attached to txContext if one is given.
     */
    protected final void reportExitCall(final TransactionContext context, final boolean publishMetric, final int elapsedNanos, final boolean isError, final CompositeMetric metric, final boolean isEntry, final TransactionContext2 txContext) {
        report: {
            if (publishMetric) {
                if (context != null) {
                    context.recordExitCall(isEntry, isError, metric, elapsedNanos);
                    // with a context and a zero flow state, the context records the call alone
                    if (FlowControl.state == 0) {
                        break report;
                    }
                }
                // Reached when there is no context, or when the flow state is nonzero after the
                // context has recorded. The accumulator records this one call's nanos and error
                // flag and publishes at once.
                final MetricAccumulator accumulator = new MetricAccumulator(metric, isEntry);
                accumulator.record(elapsedNanos, isError);
                accumulator.publish();
            }
        }
        // Attaching does not depend on publishing, so a transaction can reference the bundle even
        // for a call that was not counted.
        if (txContext != null) {
            metric.attachTo(txContext);
        }
    }
    
    /**
     * Builds a lookup key from one or two parts. With level2 null the result is just level1, so
     * joinNames("orders", null) gives "orders". Otherwise a literal is appended between the parts
     * only when level1 is non-empty, and then level2 follows.
     */
    private String joinNames(final String level1, final String level2) {
        final StringBuilder builder = new StringBuilder();
        builder.append(level1);
        if (null != level2) {
            if (builder.length() > 0) {
                builder.append("");
            }
            builder.append(level2);
        }
        return builder.toString();
    }
    
    /**
     * Returns the cached bundle for a call, building it the first time the call's identity is
     * seen. Two tests choose among four caches: whether genericName is null, and whether the
     * filter tracks the exit point by name. exitPointType must be non-null on every path, and its
     * ordinal must be below ExitPointTypeLookup.count() on the array paths.
     */
    public CompositeMetric joinedMetric(final String genericName, final String genericType, final TransactionExitPointType exitPointType, final String specificType, final String specificName, final boolean isEntry, final boolean asyncExit) throws MetricException, MetricCreationException {
        CompositeMetric target = null;
        if (null != genericName) {
            // Calls with equal generic name and type produce the same joined key, so they share
            // the bundles below it.
            final String qualifiedName = this.joinNames(genericName, genericType);
            // A name-tracked exit point gets one bundle per specific name rather than one per exit
            // point type.
            if (this.exitPointFilter.isTrackedByName(exitPointType, specificName)) {
                SafeMap<String, CompositeMetric> namedMetricBundles = this.namedMetricBundlesByQualifiedName.get(qualifiedName);
                if (namedMetricBundles == null) {
                    namedMetricBundles = new SafeMap<String, CompositeMetric>();
                    // Two threads may both find no inner map. putIfAbsent keeps the first one
                    // stored and the other thread switches to it, so both threads fill the same
                    // map.
                    final SafeMap<String, CompositeMetric> previous = this.namedMetricBundlesByQualifiedName.putIfAbsent(qualifiedName, namedMetricBundles);
                    if (previous != null) {
                        namedMetricBundles = previous;
                    }
                }
                target = namedMetricBundles.get(specificName);
                if (target == null) {
                    // The bundle is built before the put, so a thread that loses the race drops
                    // its own. putIfAbsent returns the bundle already stored, and that becomes the
                    // target.
                    final CompositeMetric continuation = this.createExitPointMetrics(genericName, genericType, exitPointType, specificName, specificType, asyncExit);
                    target = namedMetricBundles.putIfAbsent(specificName, continuation);
                    if (target == null) {
                        target = continuation;
                    }
                }
            }
            else {
                CompositeMetric[] metricBundleArray = this.metricBundleArraysByQualifiedName.get(qualifiedName);
                if (metricBundleArray == null) {
                    // One slot per exit point type, indexed by ordinal.
                    metricBundleArray = new CompositeMetric[ExitPointTypeLookup.count()];
                    final CompositeMetric[] previous2 = this.metricBundleArraysByQualifiedName.putIfAbsent(qualifiedName, metricBundleArray);
                    if (previous2 != null) {
                        metricBundleArray = previous2;
                    }
                }
                final int ordinal = exitPointType.ordinal();
                if (metricBundleArray[ordinal] == null) {
                    // Built before taking the lock. The re-check inside the lock means the first
                    // stored bundle wins and any later one is dropped.
                    final CompositeMetric continuation2 = this.createExitPointMetrics(genericName, genericType, exitPointType, specificName, specificType, asyncExit);
                    synchronized (metricBundleArray) {
                        if (metricBundleArray[ordinal] == null) {
                            metricBundleArray[ordinal] = continuation2;
                        }
                    }
                }
                // Read after the lock, so every caller gets the bundle that was stored first,
                // which may not be the one it built.
                target = metricBundleArray[ordinal];
            }
        }
        else if (this.exitPointFilter.isTrackedByName(exitPointType, specificName)) {
            SafeMap<String, CompositeMetric> namedMetricBundlesByName = this.namedMetricBundlesByName.get(genericType);
            if (namedMetricBundlesByName == null) {
                namedMetricBundlesByName = new SafeMap<String, CompositeMetric>();
                final SafeMap<String, CompositeMetric> previous3 = this.namedMetricBundlesByName.putIfAbsent(genericType, namedMetricBundlesByName);
                if (previous3 != null) {
                    namedMetricBundlesByName = previous3;
                }
            }
            target = namedMetricBundlesByName.get(specificName);
            if (target == null) {
                final CompositeMetric continuation3 = this.createExitPointMetrics(genericName, genericType, exitPointType, specificName, specificType, asyncExit);
                target = namedMetricBundlesByName.putIfAbsent(specificName, continuation3);
                if (target == null) {
                    target = continuation3;
                }
            }
        }
        else {
            CompositeMetric[] metricBundlesByName2 = this.metricBundlesByName.get(genericType);
            if (metricBundlesByName2 == null) {
                metricBundlesByName2 = new CompositeMetric[ExitPointTypeLookup.count()];
                final CompositeMetric[] previous4 = this.metricBundlesByName.putIfAbsent(genericType, metricBundlesByName2);
                if (previous4 != null) {
                    metricBundlesByName2 = previous4;
                }
            }
            final int ordinal2 = exitPointType.ordinal();
            if (metricBundlesByName2[ordinal2] == null) {
                // genericName is always null on this path, so it is passed as a literal null.
                final CompositeMetric continuation4 = this.createExitPointMetrics(null, genericType, exitPointType, specificName, specificType, asyncExit);
                synchronized (metricBundlesByName2) {
                    if (metricBundlesByName2[ordinal2] == null) {
                        metricBundlesByName2[ordinal2] = continuation4;
                    }
                }
            }
            target = metricBundlesByName2[ordinal2];
        }
        // For entry calls, a nanosecond average response time metric is added the first time the
        // bundle is found without one. A bundle reached by both entry and exit calls gains it on
        // its first entry call.
        if (isEntry && null != target && target.getResponseTimeNanosMetric() == null) {
            MetricAggregation agentMetric;
            nanos: {
                // The key leaves out the specific type only when specificType is null and the flow
                // state is zero. In every other case the key is rebuilt with specificType
                // included.
                if (specificType == null) {
                    agentMetric = this.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(), genericName, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME_IN_NANOS, exitPointType, specificName, genericType, asyncExit));
                    if (FlowControl.state == 0) {
                        break nanos;
                    }
                }
                agentMetric = this.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(), genericName, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME_IN_NANOS, exitPointType, specificName, genericType, specificType, asyncExit));
            }
            target.setResponseTimeNanosMetric(agentMetric);
        }
        return target;
    }
    
    /**
     * Builds three aggregations: average response time, calls per minute and errors per minute.
     * Each goes through getOrCreateMetric, so a repeated key reuses the stored aggregation. A
     * socket recorder for the same call identity is added alongside them.
     */
    private CompositeMetric createExitPointMetrics(final String genericName, final String genericType, final TransactionExitPointType exitPointType, final String specificName, final String specificType, final boolean async) throws MetricCreationException, MetricException {
        MetricAggregation avgResponseTime;
        MetricAggregation callsPerMinute;
        MetricAggregation errorsPerMinute;
        create: {
            // Same choice as for the nanosecond metric. Keys omit the specific type only when it
            // is null and the flow state is zero; otherwise all three are rebuilt with
            // specificType.
            if (specificType == null) {
                avgResponseTime = this.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(), genericName, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, exitPointType, specificName, genericType, async));
                callsPerMinute = this.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(), genericName, BTPerformanceCounterType.CALLS_PER_MIN, exitPointType, specificName, genericType, async));
                errorsPerMinute = this.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(), genericName, BTPerformanceCounterType.ERRORS_PER_MIN, exitPointType, specificName, genericType, async));
                if (FlowControl.state == 0) {
                    break create;
                }
            }
            avgResponseTime = this.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(), genericName, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, exitPointType, specificName, genericType, specificType, async));
            callsPerMinute = this.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(), genericName, BTPerformanceCounterType.CALLS_PER_MIN, exitPointType, specificName, genericType, specificType, async));
            errorsPerMinute = this.getOrCreateMetric(new ExitPointMetricBase(TransactionMonitorService.currentTime(), genericName, BTPerformanceCounterType.ERRORS_PER_MIN, exitPointType, specificName, genericType, specificType, async));
        }
        // The registry itself fills both of the recorder's first two arguments.
        return new CompositeMetric(avgResponseTime, callsPerMinute, errorsPerMinute, new SocketMetricsRecorder(this, this, specificType, genericName, exitPointType, genericType, async));
    }
    
    /**
     * Double-checked on initialized while locking on the metric provider. Each warm-up goes
     * through a null-name getter that catches both metric exceptions and only logs them, so
     * initialized becomes true even if some fetches failed. Any other exception propagates and
     * leaves the flag false.
     */
    private void initializeDefaultMetrics() {
        if (!this.initialized) {
            synchronized (this.metricService) {
                if (!this.initialized) {
                    this.getWarningSlaViolations((String)null);
                    this.getCriticalSlaViolations((String)null);
                    this.getStalls((String)null);
                    this.getErrorsPerMin((String)null);
                    this.getInfrastructureErrorsPerMin((String)null);
                    this.getAverageResponseTime((String)null);
                    this.initialized = true;
                }
            }
        }
    }
    
    /**
     * Empties the memo of created aggregations. It nulls the calls, response time, error,
     * infrastructure error, SLA and stall fields, every socket slot and the generic-type bundle
     * arrays. It also clears initialized, so the next unnamed calls-per-minute lookup warms the
     * defaults again.
     */
    public void reset() {
        this.initialized = false;
        this.metricsByKey.clear();
        this.callsPerMinMetric = null;
        this.avgResponseTimeMetric = null;
        this.errorsPerMinMetric = null;
        this.infrastructureErrorsPerMinMetric = null;
        this.warningSlaViolationsMetric = null;
        this.criticalSlaViolationsMetric = null;
        this.stallsMetric = null;
        // Nulls each socket slot in place; the array keeps its six slots.
        CollectionUtils.fill(this.socketMetrics, null);
        this.metricBundlesByName.clear();
    }
    
    /**
     * Does nothing; cached aggregations stay until reset.
     */
    public void onStop() {
    }
    
    /**
     * A non-null name goes to the per-name cache. A null name uses the field; if the metric
     * service throws, the warning is logged, the field stays null and null is returned.
     */
    public MetricAggregation getWarningSlaViolations(final String name) {
        if (null != name) {
            return this.getCachedMetric(BTPerformanceCounterType.TRANSACTIONS_VIOLATING_WARNING_SLA, name);
        }
        if (this.warningSlaViolationsMetric == null) {
            // The metric base is built only to derive the metric name; a null generic name gives
            // the name used for null-name lookups.
            final ExitCallMetricBase metricBase = new ExitCallMetricBase(TransactionMonitorService.currentTime(), null, BTPerformanceCounterType.TRANSACTIONS_VIOLATING_WARNING_SLA);
            try {
                this.warningSlaViolationsMetric = this.metricService.getMetricAggregation(metricBase.getMetricName());
            }
            catch (MetricCreationException e) {
                ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[1], e);
            }
            catch (MetricException e2) {
                ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[0], e2);
            }
        }
        return this.warningSlaViolationsMetric;
    }
    
    /**
     * Same lazy pattern as getWarningSlaViolations, for the critical SLA counter.
     */
    public MetricAggregation getCriticalSlaViolations(final String name) {
        if (null != name) {
            return this.getCachedMetric(BTPerformanceCounterType.TRANSACTIONS_VIOLATING_CRITICAL_SLA, name);
        }
        if (this.criticalSlaViolationsMetric == null) {
            final ExitCallMetricBase metricBase = new ExitCallMetricBase(TransactionMonitorService.currentTime(), null, BTPerformanceCounterType.TRANSACTIONS_VIOLATING_CRITICAL_SLA);
            try {
                this.criticalSlaViolationsMetric = this.metricService.getMetricAggregation(metricBase.getMetricName());
            }
            catch (MetricCreationException e) {
                ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[1], e);
            }
            catch (MetricException e2) {
                ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[0], e2);
            }
        }
        return this.criticalSlaViolationsMetric;
    }
    
    /**
     * Has no per-name form. The aggregation is fetched on the first call and fetched again on
     * later calls while fetching keeps failing.
     */
    public MetricAggregation getAsyncProcessingTime() {
        if (this.asyncProcessingTimeMetric == null) {
            final ExitCallMetricBase metricBase = new ExitCallMetricBase(TransactionMonitorService.currentTime(), null, BTPerformanceCounterType.AVERAGE_ASYNC_PROCESSING_TIME);
            try {
                this.asyncProcessingTimeMetric = this.metricService.getMetricAggregation(metricBase.getMetricName());
            }
            catch (MetricCreationException e) {
                ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[1], e);
            }
            catch (MetricException e2) {
                ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[0], e2);
            }
        }
        return this.asyncProcessingTimeMetric;
    }
    
    /**
     * Same lazy pattern as the SLA getters, for the stall counter.
     */
    public MetricAggregation getStalls(final String name) {
        if (null != name) {
            return this.getCachedMetric(BTPerformanceCounterType.NUMBER_OF_STALLS, name);
        }
        if (this.stallsMetric == null) {
            final ExitCallMetricBase metricBase = new ExitCallMetricBase(TransactionMonitorService.currentTime(), null, BTPerformanceCounterType.NUMBER_OF_STALLS);
            try {
                this.stallsMetric = this.metricService.getMetricAggregation(metricBase.getMetricName());
            }
            catch (MetricCreationException e) {
                ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[1], e);
            }
            catch (MetricException e2) {
                ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[0], e2);
            }
        }
        return this.stallsMetric;
    }
    
    /**
     * Looks the key up first and asks the metric service to create an aggregation only on a miss,
     * using the key's own metric name and aggregation type. A new aggregation is stored and, with
     * a zero flow state, returned without touching the key. On a cache hit, the passed key is
     * marked reused.
     */
    public MetricAggregation getOrCreateMetric(final ExitCallMetricBase key) throws MetricCreationException, MetricException {
        MetricAggregation metric = this.metricsByKey.get(key);
        if (metric == null) {
            metric = this.metricService.createMetricAggregation(key.getMetricName(), key.getAggregationType());
            this.metricsByKey.put(key, metric);
            if (FlowControl.state == 0) {
                return metric;
            }
        }
        key.setReused(true);
        return metric;
    }
    
    /**
     * The only getter here that calls initializeDefaultMetrics. The first unnamed calls-per-minute
     * request also fetches the warning SLA, critical SLA, stall, error, infrastructure error and
     * response time aggregations.
     */
    public MetricAggregation getCallsPerMin(final String name) {
        if (null != name) {
            return this.getCachedMetric(BTPerformanceCounterType.CALLS_PER_MIN, name);
        }
        if (!this.initialized) {
            this.initializeDefaultMetrics();
        }
        // initializeDefaultMetrics does not include calls per minute, so this field is fetched on
        // its own.
        if (this.callsPerMinMetric == null) {
            final ExitCallMetricBase metricBase = new ExitCallMetricBase(TransactionMonitorService.currentTime(), null, BTPerformanceCounterType.CALLS_PER_MIN);
            try {
                this.callsPerMinMetric = this.metricService.getMetricAggregation(metricBase.getMetricName());
            }
            catch (MetricCreationException e) {
                ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[1], e);
            }
            catch (MetricException e2) {
                ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[0], e2);
            }
        }
        return this.callsPerMinMetric;
    }
    
    /**
     * Same lazy pattern for the average response time counter. initializeDefaultMetrics also fills
     * this field.
     */
    public MetricAggregation getAverageResponseTime(final String name) {
        if (null != name) {
            return this.getCachedMetric(BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, name);
        }
        if (this.avgResponseTimeMetric == null) {
            try {
                final ExitCallMetricBase metricBase = new ExitCallMetricBase(TransactionMonitorService.currentTime(), null, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME);
                this.avgResponseTimeMetric = this.metricService.getMetricAggregation(metricBase.getMetricName());
            }
            catch (MetricCreationException e) {
                ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[1], e);
            }
            catch (MetricException e2) {
                ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[0], e2);
            }
        }
        return this.avgResponseTimeMetric;
    }
    
    /**
     * Same lazy pattern for the errors-per-minute counter.
     */
    public MetricAggregation getErrorsPerMin(final String name) {
        if (null != name) {
            return this.getCachedMetric(BTPerformanceCounterType.ERRORS_PER_MIN, name);
        }
        if (this.errorsPerMinMetric == null) {
            try {
                final ExitCallMetricBase metricBase = new ExitCallMetricBase(TransactionMonitorService.currentTime(), null, BTPerformanceCounterType.ERRORS_PER_MIN);
                this.errorsPerMinMetric = this.metricService.getMetricAggregation(metricBase.getMetricName());
            }
            catch (MetricCreationException e) {
                ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[1], e);
            }
            catch (MetricException e2) {
                ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[0], e2);
            }
        }
        return this.errorsPerMinMetric;
    }
    
    /**
     * Same lazy pattern for the infrastructure-errors-per-minute counter.
     */
    public MetricAggregation getInfrastructureErrorsPerMin(final String name) {
        if (null != name) {
            return this.getCachedMetric(BTPerformanceCounterType.INFRASTRUCTURE_ERRORS_PER_MIN, name);
        }
        if (this.infrastructureErrorsPerMinMetric == null) {
            try {
                final ExitCallMetricBase metricBase = new ExitCallMetricBase(TransactionMonitorService.currentTime(), null, BTPerformanceCounterType.INFRASTRUCTURE_ERRORS_PER_MIN);
                this.infrastructureErrorsPerMinMetric = this.metricService.getMetricAggregation(metricBase.getMetricName());
            }
            catch (MetricCreationException e) {
                ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[1], e);
            }
            catch (MetricException e2) {
                ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[0], e2);
            }
        }
        return this.infrastructureErrorsPerMinMetric;
    }
    
    /**
     * Publishes the array for a name with putIfAbsent, then fills its slot for counterType under a
     * lock on that array, with a re-check. For example, getStalls("orders") finds or creates the
     * array for "orders" and uses the slot at the ordinal of NUMBER_OF_STALLS. If fetching fails,
     * the slot stays empty, the warning is logged and null is returned, so the next lookup
     * retries.
     */
    private MetricAggregation getCachedMetric(final BTPerformanceCounterType counterType, final String genericName) {
        // With a null second part, joinNames returns genericName unchanged as a string.
        final String nameLookup = this.joinNames(genericName, null);
        MetricAggregation[] namedMetricArray = this.metricArraysByName.get(nameLookup);
        if (null == namedMetricArray) {
            // One slot per counter constant, so every counter type's ordinal fits.
            namedMetricArray = new MetricAggregation[EnumUtils.countConstants(BTPerformanceCounterType.class)];
            final MetricAggregation[] previous = this.metricArraysByName.putIfAbsent(nameLookup, namedMetricArray);
            if (null != previous) {
                namedMetricArray = previous;
            }
        }
        final int ordinal = EnumUtils.ordinalOf(counterType);
        // The unlocked first read lets filled slots return without synchronizing; only a miss
        // takes the lock.
        MetricAggregation namedMetric = namedMetricArray[ordinal];
        if (null == namedMetric) {
            synchronized (namedMetricArray) {
                namedMetric = namedMetricArray[ordinal];
                if (null == namedMetric) {
                    final ExitCallMetricBase metricBase = new ExitCallMetricBase(TransactionMonitorService.currentTime(), genericName, counterType);
                    try {
                        namedMetric = this.metricService.getMetricAggregation(metricBase.getMetricName());
                        namedMetricArray[ordinal] = namedMetric;
                    }
                    catch (MetricCreationException e) {
                        ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[1], e);
                    }
                    catch (MetricException e2) {
                        ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[0], e2);
                    }
                }
            }
        }
        return namedMetric;
    }
    
    /**
     * The byte literals in these six getters equal the SOCKET_*_INDEX constants, in the same
     * order.
     */
    public MetricAggregation getSocketReadCount(final String name) {
        return this.getSocketMetric(BTPerformanceCounterType.SOCKET_READ_COUNT, (byte)0, name);
    }
    
    public MetricAggregation getSocketReadBytes(final String name) {
        return this.getSocketMetric(BTPerformanceCounterType.SOCKET_READ_BYTES, (byte)1, name);
    }
    
    public MetricAggregation getSocketReadTime(final String name) {
        return this.getSocketMetric(BTPerformanceCounterType.SOCKET_READ_TIME, (byte)2, name);
    }
    
    public MetricAggregation getSocketWriteCount(final String name) {
        return this.getSocketMetric(BTPerformanceCounterType.SOCKET_WRITE_COUNT, (byte)3, name);
    }
    
    public MetricAggregation getSocketWriteBytes(final String name) {
        return this.getSocketMetric(BTPerformanceCounterType.SOCKET_WRITE_BYTES, (byte)4, name);
    }
    
    public MetricAggregation getSocketWriteTime(final String name) {
        return this.getSocketMetric(BTPerformanceCounterType.SOCKET_WRITE_TIME, (byte)5, name);
    }
    
    /**
     * For named lookups, metricType picks the slot in the per-name array. For unnamed ones, index
     * alone picks the counter through SOCKET_COUNTERS, so the two arguments must agree. For
     * example, getSocketWriteBytes(null) uses index 4, whose counter is SOCKET_WRITE_BYTES.
     */
    private MetricAggregation getSocketMetric(final BTPerformanceCounterType metricType, final byte index, final String name) {
        if (null != name) {
            return this.getCachedMetric(metricType, name);
        }
        // Filled without a lock. A failed fetch leaves the slot null, and null is returned.
        if (this.socketMetrics[index] == null) {
            final ExitCallMetricBase metricBase = new ExitCallMetricBase(TransactionMonitorService.currentTime(), null, ExitPointMetricsRegistry.SOCKET_COUNTERS[index]);
            try {
                this.socketMetrics[index] = this.metricService.getMetricAggregation(metricBase.getMetricName());
            }
            catch (MetricCreationException e) {
                ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[1], e);
            }
            catch (MetricException e2) {
                ExitPointMetricsRegistry.logger.warn(ExitPointMetricsRegistry.LOG_MESSAGES[0], e2);
            }
        }
        return this.socketMetrics[index];
    }
    
    // turns a masked string constant into its char buffer
    private static char[] toCharBuffer(final String text) {
        final char[] chars = text.toCharArray();
        // Changes only a string of exactly one char, by flipping that char's lowest bit. Empty and
        // longer strings come back unchanged.
        if (chars.length > 0 && chars.length < 2) {
            chars[0] ^= 1;
        }
        return chars;
    }
    
    // unmasks the char buffer with a five-char repeating key
    private static String fromCharBuffer(final char[] chars) {
        // XORs each char in place with a key chosen by its position modulo 5; for example,
        // position 7 takes the key from case 2. The caller's array is modified directly.
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 116;
                    break;
                case 2:
                    key = 127;
                    break;
                case 3:
                    key = 32;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the pooled String instance, so equal results share one object.
        return new String(chars).intern();
    }
    
    static {
        // Runs after the LOG_MESSAGES initializer. The logger name is produced by the same two
        // char routines.
        logger = Logger.getLogger(fromCharBuffer(toCharBuffer("")));
        // The order must match the socket slot index constants, because getSocketMetric reads this
        // array by those indexes.
        SOCKET_COUNTERS = new BTPerformanceCounterType[] { BTPerformanceCounterType.SOCKET_READ_COUNT, BTPerformanceCounterType.SOCKET_READ_BYTES, BTPerformanceCounterType.SOCKET_READ_TIME, BTPerformanceCounterType.SOCKET_WRITE_COUNT, BTPerformanceCounterType.SOCKET_WRITE_BYTES, BTPerformanceCounterType.SOCKET_WRITE_TIME };
    }
}
