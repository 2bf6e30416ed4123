/*
 * Keeps one business transaction's performance counters and exit-call metrics, each counter held
 * as an aggregation in a SafeMap keyed by CounterKey. The registration methods create aggregations
 * through the MetricProvider via getOrCreateCounter, which also stores well-known counter types in
 * dedicated fields that the getters return. The exit-call recorders resolve a CompositeMetric
 * through the ExitCallMetricCache and publish it either to the transaction context or to a one-off
 * MetricAccumulator. updateAggregators moves the instance onto a start time, after which new
 * non-reused counters get windowed aggregations, and flushAggregators and release close the cycle.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernelLoader;
import com.fenvetra.ee.agent.appagent.services.snapshot.AgentConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricAccumulator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AdvancedAverageAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.dto.StallConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BTRequestThresholds;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SLA;
import com.fenvetra.ee.util.javaspecific.ReentrantLockWrapper;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.javaspecific.SynchronizedHolder;
import com.fenvetra.ee.util.javaspecific.ValueIterator;
import com.fenvetra.ee.util.spi.Holder;
import com.fenvetra.ee.util.spi.ILock;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * Registration and release are serialized by the ILock `lock`. registerSocketCounters,
 * clearPercentileTracker and the lazy creation of the percentile tracker use this object's monitor
 * instead. updateAggregators, rekeyCounter and flushAggregators take neither.
 */
public class BusinessTransactionMetrics {
    private static final Logger LOG;
    /**
     * Window, in minutes, set on the advanced-average response-time aggregator when
     * getOrCreateCounter first stores it. setBtRequestThresholds can replace it with evaluation
     * minutes taken from the thresholds.
     */
    public static final int DEFAULT_WINDOW_MINUTES = 30;

    /**
     * Holds one aggregation per counter key. getOrCreateCounter inserts with putIfAbsent, so
     * callers that race on the same key all end up with the first stored aggregation. release
     * hands every entry back to the provider and empties the map.
     */
    private final SafeMap<CounterKey, MetricAggregation> aggregators = new SafeMap<CounterKey, MetricAggregation>();

    private final MetricProvider metricFactory;

    /**
     * Start of the current metric window. It is 0 after the one-argument constructor until
     * updateAggregators sets it. rekeyCounter tests it against 0 and getPercentileTracker requires
     * it to be above 0.
     */
    private long startTime;

    /**
     * Set to true by updateAggregators. While it is false, getOrCreateCounter builds plain
     * aggregations from the metric definition instead of windowed ones.
     */
    private boolean started;

    /**
     * Cache of composite exit-call metrics, built with a back-reference to this instance.
     * rekeyCounter evicts entries from it and flushAggregators asks it to report.
     */
    private final ExitCallMetricCache callRegistry;
    /**
     * This field and the ones after it up to socketWriteBytes are assigned only by
     * getOrCreateCounter, matched on counter type. The one exception is avgResponseTime, which
     * registerEumCounters also points at eumEuart. Each stays null until its counter is created.
     */
    private MetricAggregation avgResponseTime;
    private MetricAggregation errorsPerMin;
    private MetricAggregation stalls;
    private MetricAggregation callsPerMin;
    private MetricAggregation warningSla;
    private MetricAggregation criticalSla;
    private MetricAggregation normalArt;
    private MetricAggregation eumRenderTime;
    private MetricAggregation eumEuart;
    private MetricAggregation eumSlow;
    private MetricAggregation eumNetworkArt;
    private MetricAggregation eumDownloadTime;
    private MetricAggregation eumDownloadSize;
    private MetricAggregation endToEndLatency;
    private MetricAggregation endToEndCount;
    private MetricAggregation slowEndToEndCount;
    private MetricAggregation verySlowEndToEndCount;
    private MetricAggregation stallEndToEndCount;
    private MetricAggregation contentLength;
    private MetricAggregation eumVslow;
    private MetricAggregation hotspotCallCount;
    private MetricAggregation hotspotSnapCount;
    private MetricAggregation hotspotSnapSentCount;
    private MetricAggregation hotspotSnapDropCount;
    private MetricAggregation phpMaxRequestMemory;
    private MetricAggregation socketReadCount;
    private MetricAggregation socketReadTime;
    private MetricAggregation socketReadBytes;
    private MetricAggregation socketWriteCount;
    private MetricAggregation socketWriteTime;
    private MetricAggregation socketWriteBytes;
    /**
     * Rule list stored by the last successful registerCounters, and null before that. activate
     * passes it back in, and the socket counter keys are built with it.
     */
    private List<BackendRule> exitPointFilters;
    /**
     * Each socket getter reads this, and registerSocketCounters checks it, to decide whether the
     * six socket counters still need registering.
     */
    private volatile boolean socketMetricsRegistered;

    /**
     * Volatile so that the double-checked creation in getPercentileTracker sees a fully built
     * tracker. clearPercentileTracker sets it back to null.
     */
    private volatile PercentileTracker percentileTracker;

    /**
     * This holder and the two below it are read and replaced without taking `lock`.
     */
    private final Holder<SLA> slaRef = new SynchronizedHolder<SLA>();

    private final Holder<BTRequestThresholds> thresholdsRef = new SynchronizedHolder<BTRequestThresholds>();

    private final Holder<StallConfiguration> stallConfigurationRef = new SynchronizedHolder<StallConfiguration>();

    /**
     * Set by registerCounters and registerEumCounters, and cleared by release. While it is true,
     * registerCounters creates nothing.
     */
    private volatile boolean registered = false;

    private final ILock lock = new ReentrantLockWrapper();

    static {
        // The logger name is produced at class load by passing a literal through xorChars and
        // decodeString. The same mechanism builds the messages array.
        LOG = Logger.getLogger(decodeString(xorChars("")));
    }

    /**
     * Takes the service-wide monitor for the exit-call cache and leaves startTime at 0 and started
     * false. Counters registered before updateAggregators is called are therefore plain,
     * non-windowed aggregations.
     */
    public BusinessTransactionMetrics(MetricProvider metricFactory) {
        this.metricFactory = metricFactory;
        TransactionMonitor monitor = TransactionMonitorService.getTransactionMonitor();
        callRegistry = new ExitCallMetricCache(this, monitor);
    }

    public BusinessTransactionMetrics(MetricProvider metricFactory, long startTime) {
        this(metricFactory, startTime, TransactionMonitorService.getTransactionMonitor());
    }

    /**
     * The map is still empty when updateAggregators runs at the end, so that call only sets
     * started and startTime. As a result, every non-reused counter created later is windowed from
     * the start.
     */
    public BusinessTransactionMetrics(MetricProvider metricFactory, long startTime, TransactionMonitor transactionMonitorService2) {
        this.metricFactory = metricFactory;
        this.startTime = startTime;
        callRegistry = new ExitCallMetricCache(this, transactionMonitorService2);
        updateAggregators(startTime);
    }

    /**
     * Looks up the composite metric by exit name through createMetrics and publishes it. Both
     * metric exceptions are logged with the name and exit type and are never rethrown. When the
     * lookup fails, nothing is published.
     */
    public void recordExitCall(TransactionContext transactionContext,
                               String name, TransactionExitPointType exitPointType, String exitPointSubtype, List<BackendRule> matchingRuleList,
                               boolean exitCall, int increment, boolean metricFailure, boolean calulateResponseMetrics, TransactionContext2 transactionContext2, boolean match) {
        CompositeMetric compositeMetric;
        try {
            compositeMetric = createMetrics(name, exitPointType, matchingRuleList,
                    exitPointSubtype, calulateResponseMetrics, match);
            publish(transactionContext, compositeMetric, exitCall, increment,
                    metricFailure, calulateResponseMetrics, transactionContext2);

        } catch (MetricException e) {
            // messages[0] and messages[1] frame the exit-call name and the exit type. The
            // exception is passed as the throwable, so its stack trace goes to the log.
            LOG.error(messages[0] + name
                    + messages[1] + exitPointType
                    + "", e);
        } catch (MetricCreationException e) {
            LOG.error(messages[0] + name
                    + messages[1] + exitPointType
                    + "", e);
        }
    }

    /**
     * Same flow as recordExitCall, but the metric is found by its ExitCallInfo through
     * createMetricsForInfo. The info object's string form is what gets logged on failure.
     */
    public void recordExitCallInfo(TransactionContext transactionContext,
                                   ExitCallInfo exitCallInfo, TransactionExitPointType exitPointType,
                                   String exitPointSubtype, List<BackendRule> matchingRuleList,
                                   boolean exitCall, int increment, boolean metricFailure, boolean calulateResponseMetrics, TransactionContext2 transactionContext2, boolean match) {
        CompositeMetric compositeMetric = null;
        try {
            compositeMetric = createMetricsForInfo(exitCallInfo, exitPointType,
                    matchingRuleList, exitPointSubtype, calulateResponseMetrics, match);
            publish(transactionContext, compositeMetric, exitCall, increment,
                    metricFailure, calulateResponseMetrics, transactionContext2);

        } catch (MetricException e) {
            LOG.error(messages[0] + exitCallInfo
                    + messages[1] + exitPointType
                    + "", e);
        } catch (MetricCreationException e) {
            LOG.error(messages[0] + exitCallInfo
                    + messages[1] + exitPointType
                    + "", e);
        }
    }


    /**
     * Asks the cache's getMetricByNameIndex directly instead of going through createMetrics; the
     * rest of the flow matches recordExitCall. Unlike recordExitCall, the rule list comes before
     * the subtype in the parameter order.
     */
    public void recordExitCallWithList(TransactionContext transactionContext,
                                       String name, TransactionExitPointType exitPointType, List<BackendRule> matchingRuleList,
                                       String exitPointSubtype, boolean exitCall, int increment,
                                       boolean metricFailure, boolean calulateResponseMetrics, TransactionContext2 transactionContext2, boolean match) {
        CompositeMetric compositeMetric;
        try {
            compositeMetric = callRegistry.getMetricByNameIndex(name, exitPointType, matchingRuleList,
                    exitPointSubtype, calulateResponseMetrics, match);
            publish(transactionContext, compositeMetric, exitCall, increment,
                    metricFailure, calulateResponseMetrics, transactionContext2);
        } catch (MetricException e) {
            LOG.error(messages[0] + name
                    + messages[1] + exitPointType
                    + "", e);
        } catch (MetricCreationException e) {
            LOG.error(messages[0] + name
                    + messages[1] + exitPointType
                    + "", e);
        }
    }

    /**
     * The ExitCallInfo counterpart of recordExitCallWithList, resolving through
     * getMetricByExitCallIndex. As there, the rule list precedes the subtype.
     */
    public void recordExitCallInfoWithList(TransactionContext transactionContext,
                                           ExitCallInfo exitCallInfo, TransactionExitPointType exitPointType,
                                           List<BackendRule> matchingRuleList,
                                           String exitPointSubtype, boolean exitCall, int increment,
                                           boolean metricFailure, boolean calulateResponseMetrics, TransactionContext2 transactionContext2, boolean match) {
        CompositeMetric compositeMetric;
        try {
            compositeMetric = callRegistry.getMetricByExitCallIndex(exitCallInfo, exitPointType,
                    matchingRuleList, exitPointSubtype, calulateResponseMetrics, match);

            publish(transactionContext, compositeMetric, exitCall, increment,
                    metricFailure, calulateResponseMetrics, transactionContext2);
        } catch (MetricException e) {
            LOG.error(messages[0] + exitCallInfo
                    + messages[1] + exitPointType
                    + "", e);
        } catch (MetricCreationException e) {
            LOG.error(messages[0] + exitCallInfo
                    + messages[1] + exitPointType
                    + "", e);
        }
    }

    /**
     * When exitCall is false, no count is recorded and only the attach step below can run. With a
     * transaction context, that context records the call. Without one, a fresh accumulator adds
     * and commits at once. For example, exitCall true, no context, increment 1 and metricFailure
     * true produce a single add(1, true) followed by commit(). Attaching to transactionContext2
     * does not depend on exitCall.
     */
    protected void publish(TransactionContext transactionContext, CompositeMetric compositeMetric, boolean exitCall,
                           int increment, boolean metricFailure, boolean calulateResponseMetrics,
                           TransactionContext2 transactionContext2) {
        if (exitCall) {
            if (transactionContext != null) {
                transactionContext.recordExitCall(calulateResponseMetrics,
                        metricFailure, compositeMetric, increment);
            } else {
                MetricAccumulator accumulator = new MetricAccumulator(
                        compositeMetric, calulateResponseMetrics);
                accumulator.add(increment, metricFailure);
                accumulator.commit();
            }
        }

        if (transactionContext2 != null) {
            compositeMetric.attach(transactionContext2);
        }
    }

    public CompositeMetric createMetrics(String name,
                                         TransactionExitPointType exitPointType, List<BackendRule> matchingRuleList,
                                         String exitPointSubtype, boolean calulateResponseMetrics, boolean match)
            throws MetricException, MetricCreationException {
        return callRegistry.getNamedMetric(name, exitPointType, matchingRuleList,
                exitPointSubtype, calulateResponseMetrics, match);
    }

    /**
     * Declared final, so subclasses cannot change how an ExitCallInfo is resolved to its cached
     * composite metric.
     */
    protected final CompositeMetric createMetricsForInfo(
            ExitCallInfo exitCallInfo, TransactionExitPointType exitPointType,
            List<BackendRule> matchingRuleList, String exitPointSubtype, boolean calulateResponseMetrics, boolean match)
            throws MetricException, MetricCreationException {
        return callRegistry.getExitCallMetric(exitCallInfo, exitPointType,
                matchingRuleList, exitPointSubtype, calulateResponseMetrics, match);
    }


    public boolean isRegistered() {
        return registered;
    }

    /**
     * Registers the counters of the business transaction, which the controller registered under the id.
     */
    public void setTransactionId(long transactionId) {
        // Reduces to activate. Counters are therefore registered with the rule list kept from the
        // last registerCounters, which is null on a fresh instance.
        activate();
    }

    /**
     * Registers the counters of the business transaction that continues through the backend rules.
     */
    public void setBackendRules(List<BackendRule> backendRules) {
        // registerCounters does nothing once the instance is registered. Rules passed here after
        // registration change no counter until release has reset the registered flag.
        registerCounters(backendRules);
    }

    /**
     * Registers the counters of the business transaction, filtered by its backend rules.
     */
    public void activate() {
        // On an instance that has never registered, exitPointFilters is null, so the counter keys
        // are built with a null rule list.
        registerCounters(exitPointFilters);
    }

    /**
     * Releases the aggregations of a business transaction that is no longer monitored.
     */
    public void release() {
        // Holding the lock keeps a registration from interleaving with the teardown. Every
        // aggregation is returned to the provider before the map is cleared. The dedicated fields
        // such as callsPerMin keep their references until getOrCreateCounter assigns new ones.
        lock.lock();
        try {
            final ValueIterator values = aggregators.valueIterator();
            while (values.hasNext()) {
                metricFactory.releaseAggregation((MetricAggregation) values.next());
            }
            aggregators.clear();
            registered = false;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Creates the seven end-user counters with a null rule list, all under the lock. If any
     * creation throws, the exception is logged, avgResponseTime and registered are left unchanged,
     * and the counters created before the failure stay in the map.
     */
    public void registerEumCounters() {
        lock.lock();
        try {
            getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(), BTPerformanceCounterType.EUM_EUART, null));
            getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(), BTPerformanceCounterType.EUM_RENDERTIME, null));
            getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(), BTPerformanceCounterType.EUM_SLOW, null));
            getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(), BTPerformanceCounterType.EUM_VSLOW, null));
            getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(), BTPerformanceCounterType.EUM_NETWORK_ART, null));
            getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(), BTPerformanceCounterType.EUM_DOWNLOAD_TIME, null));
            getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(), BTPerformanceCounterType.EUM_DOWNLOAD_SIZE, null));

            // The end-user response time serves as the average response time here.
            avgResponseTime = eumEuart;
            // Marking the instance registered here makes a later registerCounters skip the
            // standard counters until release is called.
            registered = true;
        } catch (MetricCreationException e) {
            LOG.warn(messages[5], e);
        } catch (MetricException e) {
            LOG.warn(messages[6], e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Only acts when the instance is not registered. It creates seven core counters, four hotspot
     * counters when AgentConfig.enabled is set, and one optional counter supplied by the kernel.
     * The rule list and the registered flag are stored only after every creation succeeds. On an
     * exception the failure is logged and registered stays false, so the next call retries; any
     * counter already stored is then returned from the map.
     */
    public void registerCounters(List<BackendRule> matchingRuleList) {
        lock.lock();
        try {
            if (!registered) {
                getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(), BTPerformanceCounterType.CALLS_PER_MIN, matchingRuleList));
                getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(), BTPerformanceCounterType.ADVANCED_AVERAGE_RESPONSE_TIME, matchingRuleList));
                getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(), BTPerformanceCounterType.ERRORS_PER_MIN, matchingRuleList));
                getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(), BTPerformanceCounterType.TRANSACTIONS_VIOLATING_WARNING_SLA, matchingRuleList));
                getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(), BTPerformanceCounterType.TRANSACTIONS_VIOLATING_CRITICAL_SLA, matchingRuleList));
                getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(), BTPerformanceCounterType.NUMBER_OF_STALLS, matchingRuleList));
                getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(), BTPerformanceCounterType.NORMAL_ART, matchingRuleList));

                // The flag is read at registration time. Changing it later adds or removes no
                // hotspot counters for an instance that is already registered.
                if (AgentConfig.enabled) {
                    getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(), BTPerformanceCounterType.HOTSPOT_CALLCOUNT, matchingRuleList));
                    getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(), BTPerformanceCounterType.HOTSPOT_SNAP_COUNT, matchingRuleList));
                    getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(), BTPerformanceCounterType.HOTSPOT_SNAP_SENT_COUNT, matchingRuleList));
                    getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(),
                            BTPerformanceCounterType.HOTSPOT_SNAP_DROP_COUNT,
                            matchingRuleList));
                }

                // The kernel decides whether an extra counter applies to these rules. A null key
                // means no extra counter is registered.
                final CounterKey phpMetricKey = AgentKernelLoader.getKernel().createCounterKey(matchingRuleList);
                if (phpMetricKey != null) {
                    getOrCreateCounter(phpMetricKey);
                }

                exitPointFilters = matchingRuleList;
                registered = true;
            }
        } catch (MetricCreationException e) {
            LOG.warn(messages[5], e);
        } catch (MetricException e) {
            LOG.warn(messages[6], e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Synchronized on this object rather than on `lock`. The keys carry exitPointFilters, so they
     * use whatever rule list registerCounters stored, or null. A creation failure is logged, and
     * the socket counters created before it stay registered.
     */
    private synchronized void registerSocketCounters() {
        if (!socketMetricsRegistered) {
            try {
                getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(),
                        BTPerformanceCounterType.SOCKET_READ_COUNT, exitPointFilters));
                getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(),
                        BTPerformanceCounterType.SOCKET_READ_TIME, exitPointFilters));
                getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(),
                        BTPerformanceCounterType.SOCKET_READ_BYTES, exitPointFilters));
                getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(),
                        BTPerformanceCounterType.SOCKET_WRITE_COUNT, exitPointFilters));
                getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(),
                        BTPerformanceCounterType.SOCKET_WRITE_TIME, exitPointFilters));
                getOrCreateCounter(new CounterKey(TransactionMonitorService.currentTime(),
                        BTPerformanceCounterType.SOCKET_WRITE_BYTES, exitPointFilters));
            } catch (MetricCreationException e) {
                LOG.warn(messages[5], e);
            } catch (MetricException e) {
                LOG.warn(messages[6], e);
            }
        }
    }


    /**
     * Recreates the aggregations of all non-reused counters for the given start time.
     */
    public void updateAggregators(long startTime) {

        // started and startTime are set before the loop, so any counter created from here on is
        // windowed at the new start. For each key not marked reused, the provider restarts the
        // existing aggregation with a metric built for the new start time, and the map entry is
        // replaced with the result. Reused keys keep their aggregation as it is.
        started = true;
        this.startTime = startTime;

        final ValueIterator keys = aggregators.keyIterator();
        while (keys.hasNext()) {
            final CounterKey key = (CounterKey) keys.next();
            if (!key.isReused()) {
                Metric oldMetric = key.createMetric(startTime);
                MetricAggregation oldAgg = aggregators.get(key);
                MetricAggregation newAgg = metricFactory.restartAggregation(oldMetric, oldAgg);
                aggregators.put(key, newAgg);
            }
        }
    }


    /**
     * Moves an exit-call aggregation from oldKey to callMetric2. When callMetric2 is null, it is
     * built from oldKey's fields plus partialMatch. The old aggregation is released to the
     * provider and the exitCallInfo entry is evicted from the cache. If startTime is non-zero, the
     * aggregation is restarted under the new key's metric; with startTime still 0, the same object
     * is stored under the new key without a restart.
     */
    public void rekeyCounter(ExitCallMetric2 oldKey, ExitCallInfo exitCallInfo, String partialMatch, ExitCallMetric2 callMetric2, boolean calulateResponseMetrics) {
        if (callMetric2 == null) {
            callMetric2 = new ExitCallMetric2(
                    oldKey.getTimeStamp(),
                    oldKey.getCounterType(),
                    oldKey.getMatchingRules(),
                    oldKey.getExitType(),
                    oldKey.getExitName(),
                    partialMatch,
                    calulateResponseMetrics);
        }
        MetricAggregation agg = aggregators.get(oldKey);
        aggregators.remove(oldKey);
        metricFactory.releaseAggregation(agg);
        callRegistry.evict(exitCallInfo);

        if (startTime != 0) {
            Metric oldMetric = callMetric2.createMetric(startTime);
            agg = metricFactory.restartAggregation(oldMetric, agg);
        }
        aggregators.put(callMetric2, agg);
    }

    public MetricAggregation getAvgResponseTime() {
        return avgResponseTime;
    }

    public MetricAggregation getEndToEndLatency() {
        return endToEndLatency;
    }

    public MetricAggregation getEndToEndCount() {
        return endToEndCount;
    }

    /**
     * Creates the content-length counter on the first call with the rules given;
     * getOrCreateCounter then fills the contentLength field. Once the field is set, later calls
     * ignore matchingRuleList. A creation failure is logged and null is returned.
     */
    public MetricAggregation getContentLength(List<BackendRule> matchingRuleList) {

        CounterKey phpBytesKey;
        if (contentLength == null) {
            try {
                phpBytesKey = new CounterKey(TransactionMonitorService.currentTime(), BTPerformanceCounterType.CONTENT_LENGTH, matchingRuleList);
                getOrCreateCounter(phpBytesKey);
            } catch (MetricCreationException e) {
                LOG.error(messages[4], e);
                return null;
            } catch (MetricException e) {
                LOG.error(messages[4], e);
                return null;
            }
        }
        return contentLength;
    }

    public MetricAggregation getCallsPerMin() {
        return callsPerMin;
    }

    public MetricAggregation getErrorsPerMin() {
        return errorsPerMin;
    }

    /**
     * This getter and the mean, max, count and sample getters below cast the aggregation to
     * AdvancedAverageAggregator without a null check. They need the counter to be registered and
     * of that type. After registerEumCounters, avgResponseTime is the end-user response-time
     * aggregation.
     */
    public float getAvgResponseTimeMean() {
        return ((AdvancedAverageAggregator) getAvgResponseTime()).getMean();
    }

    public float getEndToEndLatencyMean() {
        return ((AdvancedAverageAggregator) getEndToEndLatency()).getMean();
    }

    public float getAvgResponseTimeMax() {
        return ((AdvancedAverageAggregator) getAvgResponseTime()).getMax();
    }

    public float getEndToEndLatencyMax() {
        return ((AdvancedAverageAggregator) getEndToEndLatency()).getMax();
    }

    public int getAvgResponseTimeCount() {
        return ((AdvancedAverageAggregator) getAvgResponseTime()).getCount();
    }

    public int getEndToEndLatencyCount() {
        return ((AdvancedAverageAggregator) getEndToEndLatency()).getCount();
    }

    public int getAvgResponseTimeSamples() {
        return ((AdvancedAverageAggregator) getAvgResponseTime()).getSampleCount();
    }

    /**
     * Unlike the plain getters above, returns false when the response-time counter is not
     * registered.
     */
    public boolean hasAvgResponseTimeData() {
        if (getAvgResponseTime() == null) return false;
        return ((AdvancedAverageAggregator) getAvgResponseTime()).hasData();
    }

    public boolean hasEndToEndLatencyData() {
        if (getEndToEndLatency() == null) return false;
        return ((AdvancedAverageAggregator) getEndToEndLatency()).hasData();
    }

    /**
     * The aggregation value is narrowed with an int cast. Returns 0 while the counter is not
     * registered. The count getters below follow the same pattern.
     */
    public int getAvgResponseTimeTotal() {
        if (avgResponseTime != null) {
            return (int)avgResponseTime.getValue();
        } else {
            return 0;
        }
    }

    public int getEndToEndLatencyTotal() {
        if (endToEndLatency != null) {
            return (int)endToEndLatency.getValue();
        } else {
            return 0;
        }
    }

    public int getWarningSlaCount() {
        if (warningSla != null) {
            return (int)warningSla.getValue();
        } else {
            return 0;
        }
    }

    public int getCriticalSlaCount() {
        if (criticalSla != null) {
            return (int)criticalSla.getValue();
        } else {
            return 0;
        }
    }

    public int getStallsCount() {
        if (stalls != null) {
            return (int)stalls.getValue();
        } else {
            return 0;
        }
    }

    /**
     * Reads the same errorsPerMin aggregation as getErrorsPerMinCount, so the two always return
     * the same value.
     */
    public int getErrorsCount() {
        if (errorsPerMin != null) {
            return (int)errorsPerMin.getValue();
        } else {
            return 0;
        }
    }

    public int getErrorsPerMinCount() {
        if (errorsPerMin != null) {
            return (int)errorsPerMin.getValue();
        } else {
            return 0;
        }
    }

    public int getCallsCount() {
        if (callsPerMin != null) {
            return (int)callsPerMin.getValue();
        } else {
            return 0;
        }
    }

    public static int unusedFlag;

    /**
     * The path depends on state. If the key is absent and the instance has not started, a plain
     * aggregation is built from the metric definition. If it has started and the key is not
     * reused, a windowed aggregation is built from the key's metric at startTime. A reused key
     * gets a plain aggregation. When the key is already in the map, the argument key is marked
     * reused and the stored aggregation is returned without touching any field. The method itself
     * takes no lock.
     */
    public MetricAggregation getOrCreateCounter(final CounterKey key)
		throws MetricCreationException, MetricException {

        MetricAggregation ret = aggregators.get(key);
        if (ret == null) {
            if (!started) {
                ret = metricFactory.createAggregation(key.getMetricDefinition());
            } else {
                if (!key.isReused()) {
                    ret = metricFactory.createWindowedAggregation(key.createMetric(startTime));
                } else {
                    ret = metricFactory.createAggregation(key.getMetricDefinition());
                }

            }
            // Another thread may have stored an aggregation for the same key since the get above.
            // In that case the stored one wins and the one just built here is dropped.
            MetricAggregation existing = aggregators.putIfAbsent(key, ret);
            if (existing != null) {
                ret = existing;
            }

            // Exit-call keys are kept only in the map, so an exit-call counter never replaces a
            // transaction-level field even when its counter type matches.
            if (!(key instanceof ExitCallMetric2)) {
                if (key.getCounterType() == BTPerformanceCounterType.ADVANCED_AVERAGE_RESPONSE_TIME) {
                    // The default window is applied each time this branch stores the response-time
                    // aggregation, including when putIfAbsent returned one another thread created.
                    avgResponseTime = ret;

                    ((AdvancedAverageAggregator) avgResponseTime).setWindowMinutes(DEFAULT_WINDOW_MINUTES);

                }
                if (key.getCounterType() == BTPerformanceCounterType.ERRORS_PER_MIN) {
                    errorsPerMin = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.CALLS_PER_MIN) {
                    callsPerMin = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.TRANSACTIONS_VIOLATING_WARNING_SLA) {
                    warningSla = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.TRANSACTIONS_VIOLATING_CRITICAL_SLA) {
                    criticalSla = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.NUMBER_OF_STALLS) {
                    stalls = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.NORMAL_ART) {
                    normalArt = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.EUM_EUART) {
                    eumEuart = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.EUM_RENDERTIME) {
                    eumRenderTime = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.EUM_SLOW) {
                    eumSlow = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.EUM_NETWORK_ART) {
                    eumNetworkArt = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.EUM_DOWNLOAD_TIME) {
                    eumDownloadTime = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.EUM_DOWNLOAD_SIZE) {
                    eumDownloadSize = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.EUM_VSLOW) {
                    eumVslow = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.CONTENT_LENGTH) {
                    contentLength = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.HOTSPOT_CALLCOUNT) {
                    hotspotCallCount = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.HOTSPOT_SNAP_COUNT) {
                    hotspotSnapCount = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.HOTSPOT_SNAP_SENT_COUNT) {
                    hotspotSnapSentCount = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.HOTSPOT_SNAP_DROP_COUNT) {
                    hotspotSnapDropCount = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.PHP_MAX_REQUEST_MEMORY_SIZE) {
                    phpMaxRequestMemory = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.SOCKET_READ_COUNT) {
                    socketReadCount = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.SOCKET_READ_TIME) {
                    socketReadTime = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.SOCKET_READ_BYTES) {
                    socketReadBytes = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.SOCKET_WRITE_COUNT) {
                    socketWriteCount = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.SOCKET_WRITE_TIME) {
                    socketWriteTime = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.SOCKET_WRITE_BYTES) {
                    socketWriteBytes = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.AVERAGE_END_TO_END_LATENCY_TIME) {
                    endToEndLatency = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.SLOW_END_TO_END_LATENCY_COUNT) {
                    slowEndToEndCount = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.VERY_SLOW_END_TO_END_LATENCY_COUNT) {
                    verySlowEndToEndCount = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.STALL_END_TO_END_LATENCY_COUNT) {
                    stallEndToEndCount = ret;
                }
                if (key.getCounterType() == BTPerformanceCounterType.NUM_END_TO_END_COUNT) {
                    endToEndCount = ret;
                }
            }
        } else key.setReused(true);
        return ret;
	}

	public SLA getSla() {
        return slaRef.get();
    }

    /**
     * Stores the SLA without checking it. Passing null empties the holder.
     */
    public void setSla(SLA sla) {
        slaRef.set(sla);
    }

    public BTRequestThresholds getBtRequestThresholds() {
        return thresholdsRef.get();
    }

    public StallConfiguration getStallConfiguration() {
        return stallConfigurationRef.get();
    }

    public void setStallConfiguration(StallConfiguration stallConfiguration) {
        stallConfigurationRef.set(stallConfiguration);
    }

    /**
     * @return whether the stalls of the business transaction are detected: a stall configuration is set
     */
    public boolean isStallDetectionEnabled() {
        return getStallConfiguration() != null;
    }

    /**
     * @return the response time statistics of the business transaction, which the stall threshold is drawn from
     */
    public MetricAggregation getAggregator() {
        return getAvgResponseTime();
    }

    /**
     * A null argument is ignored. Thresholds without a percentile config are logged and not
     * stored, so the previous thresholds stay in effect. The percentile tracker is dropped when no
     * thresholds were stored before or the percentile config differs by equals, and
     * getPercentileTracker then rebuilds it with the new config.
     */
    public void setBtRequestThresholds(BTRequestThresholds thresholds) {
        if (thresholds == null) return;
        if (thresholds.getPercentileConfig() == null) {
            LOG.error(messages[3]);
            return;
        }
        if(thresholdsRef.get() == null || !thresholdsRef.get().getPercentileConfig().equals(thresholds.getPercentileConfig())) {
            clearPercentileTracker();
            if(LOG.isDebugEnabled()) {
                LOG.debug(messages[2] + (startTime) + " " + thresholds.getPercentileConfig());
            }
        }
        thresholdsRef.set(thresholds);

        // The slow-threshold minutes take priority. The extremely-slow minutes apply only when the
        // slow value is 0 or less: slow 0 and extremely slow 15 set a 15-minute window. When both
        // are 0 or less, the window is left as it was. None of this applies before the
        // response-time counter exists; a counter created later gets the 30-minute default.
        if (thresholds.getStartingNodeSlowThreshold().getPercentageThresholdEvaluationMinutes() > 0) {
            if (avgResponseTime != null) {
                ((AdvancedAverageAggregator) avgResponseTime).setWindowMinutes(thresholds.getStartingNodeSlowThreshold().getPercentageThresholdEvaluationMinutes());
            }
        } else if (thresholds.getStartingNodeExtremelySlowThreshold().getPercentageThresholdEvaluationMinutes() > 0) {
            if (avgResponseTime != null) {
                ((AdvancedAverageAggregator) avgResponseTime).setWindowMinutes(thresholds.getStartingNodeExtremelySlowThreshold().getPercentageThresholdEvaluationMinutes());
            }
        }
    }

    /**
     * Clears the field before unregistering the old tracker, and does so under the same monitor as
     * getPercentileTracker. A concurrent getter therefore either builds a fresh tracker or waits.
     */
    public synchronized void clearPercentileTracker() {
        PercentileTracker tracker = this.percentileTracker;
        this.percentileTracker = null;
        if (tracker != null) {
            tracker.unregisterMetrics();

        }
    }

    public MetricAggregation getStalls() {
        return stalls;
    }

    public MetricAggregation getWarningSla() {
        return warningSla;
    }

    public MetricAggregation getCriticalSla() {
        return criticalSla;
    }

    public MetricAggregation getNormalArt() {
        return normalArt;
    }

    public MetricAggregation getEumRenderTime() {
        return eumRenderTime;
    }

    public MetricAggregation getEumEuart() {
        return eumEuart;
    }

    public MetricAggregation getEumSlow() {
        return eumSlow;
    }

    public MetricAggregation getEumVslow() {
        return eumVslow;
    }

    public MetricAggregation getEumNetworkArt() {
        return eumNetworkArt;
    }

    public MetricAggregation getEumDownloadTime() {
        return eumDownloadTime;
    }

    public MetricAggregation getPhpMaxRequestMemory() {
        return phpMaxRequestMemory;
    }

    /**
     * Returns null unless the service-wide monitor enables percentile metrics and startTime is
     * above 0. The double-checked creation relies on the volatile field. The tracker is built from
     * the stored thresholds' percentile config, so setBtRequestThresholds must have stored
     * thresholds first.
     */
    public PercentileTracker getPercentileTracker() {
        if (getMonitor().isPercentileMetricsEnabled()) {
            if(startTime > 0) {
                if (percentileTracker == null) {
                    synchronized (this) {
                        if (percentileTracker == null) {
                            percentileTracker = new PercentileTracker(new LoggerAdapter(LOG), thresholdsRef.get().getPercentileConfig(),
                            TransactionMonitorService.getTransactionMonitor().getPercentileSettings(), metricFactory, startTime);
                        }
                    }
                }
                return percentileTracker;
            }
        }
        return null;
    }

    /**
     * Flushes a metric built at the current startTime for every key, reused or not, and then lets
     * the exit-call cache report its own metrics. It takes no lock, so it can run while counters
     * are being registered.
     */
    public void flushAggregators() {
        final ValueIterator keys = aggregators.keyIterator();

        while (keys.hasNext()) {
            final CounterKey key = (CounterKey) keys.next();

            metricFactory.flushMetric(key.createMetric(startTime));
        }
        callRegistry.report(metricFactory);
    }

    public MetricAggregation getEumDownloadSize() {
        return eumDownloadSize;
    }

    public MetricAggregation getHotspotCallCount() {
        return hotspotCallCount;
    }

    public MetricAggregation getHotspotSnapSentCount() {
        return hotspotSnapSentCount;
    }

    public MetricAggregation getHotspotSnapDropCount() {
        return hotspotSnapDropCount;
    }

    public MetricAggregation getHotspotSnapCount() {
        return hotspotSnapCount;
    }

    /**
     * This getter and the five socket getters after it register all six socket counters on first
     * use, then return the field that getOrCreateCounter filled.
     */
    public MetricAggregation getSocketReadCount() {
        if (!socketMetricsRegistered) {
            registerSocketCounters();
        }
        return socketReadCount;
    }

    public MetricAggregation getSocketReadTime() {
        if (!socketMetricsRegistered) {
            registerSocketCounters();
        }
        return socketReadTime;
    }

    public MetricAggregation getSocketReadBytes() {
        if (!socketMetricsRegistered) {
            registerSocketCounters();
        }
        return socketReadBytes;
    }

    public MetricAggregation getSocketWriteCount() {
        if (!socketMetricsRegistered) {
            registerSocketCounters();
        }
        return socketWriteCount;
    }

    public MetricAggregation getSocketWriteTime() {
        if (!socketMetricsRegistered) {
            registerSocketCounters();
        }
        return socketWriteTime;
    }

    public MetricAggregation getSocketWriteBytes() {
        if (!socketMetricsRegistered) {
            registerSocketCounters();
        }
        return socketWriteBytes;
    }

    /**
     * Looks up the service-wide monitor on each call rather than keeping a reference.
     */
    public TransactionMonitor getMonitor() {
        return TransactionMonitorService.getTransactionMonitor();
    }

    /**
     * Copies the string into a char array. Only when the array holds exactly one char are that
     * char's bits flipped with a fixed mask; empty or longer arrays come back unchanged.
     */
    private static char[] xorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length > 0 && chars.length < 2) chars[0] ^= 0x1f;
        return chars;
    }

    /**
     * Rewrites the given array in place, XORing each char with one of five masks picked by its
     * index modulo 5, so the caller's array is changed. The result is interned, so equal outputs
     * share one String instance.
     */
    private static String decodeString(char[] charray) {
        final int size;
        final char[] emitting = charray;
        size = emitting.length;
        for (int i = 0; i < size; i++) {
            char e = emitting[i];
            char m;
            switch (i % 5) {
                case 0: {
                    m = 0x75;
                    break;
                }
                case 1: {
                    m = 0x54;
                    break;
                }
                case 2: {
                    m = 0x4d;
                    break;
                }
                case 3: {
                    m = 0x77;
                    break;
                }
                default:
                    m = 0x1f;
            }
            emitting[i] = (char) (m ^ e);
        }
        return (new String(emitting)).intern();
    }

    /**
     * Built once at class load through xorChars and decodeString. The log calls use the entries by
     * position: 0 and 1 around exit-call failures, 2 for the debug line when the percentile config
     * changes, 3 for a missing percentile config, 4 for content-length failures, and 5 and 6 for
     * counter creation failures.
     */
    private static final String[] messages =  {
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars(""))
    };
}
