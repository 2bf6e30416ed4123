/*
 * Finds or creates the ExitPointMetrics for an exit, first by name and then by exit type, and
 * records exit calls into their composite metrics. It also feeds cross-application metrics to a
 * collector created on first use. Both lookup levels use putIfAbsent, so concurrent callers settle
 * on one instance. recordBreadCrumb and recordErrors read the monitor's current cross-app bread
 * crumb and turn it into response-time, call and error metrics; only recordBreadCrumb clears the
 * crumb. reset and flush pass down to every tracked exit point and to the collector if it exists.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ErrorRegistrar;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BreadCrumbRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CrossAppBreadCrumb$CallType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.DurationFormat;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Responsible to keep track of exit point metrics. Tracking is done hierarchically by name and then by exit point
 * type.
 */
public class ExitPointMetricsRegistry2 implements ErrorRegistrar {
    private final MetricProvider provider;
    private final TransactionMonitor service;
    private static final Logger LOG;
    /**
     * Two-level lookup: exit name to a map from exit type to ExitPointMetrics, held in a
     * BoundedCache.
     */
    private final SafeMap<String, SafeMap<TransactionExitPointType, ExitPointMetrics>> metricsByName;
    /**
     * Created on the first cross-app record; reset and flush skip it while it is null.
     */
    private volatile CrossAppMetricsCollector crossAppCollector;
    
    final private static String[] strings;

    static {
        strings = new String[]{decodeChars(encodeChars("")), decodeChars(encodeChars(""))};
        LOG = Logger.getLogger(decodeChars(encodeChars("")));
    }

    /**
     * Creates a new instance of {@code ExitPointMetricsRegistry2}
     */
    public ExitPointMetricsRegistry2(AgentContext context, TransactionMonitor service) {
        this.provider = context.getMetricProvider();
        this.service = service;
        this.metricsByName = new BoundedCache<String, SafeMap<TransactionExitPointType, ExitPointMetrics>>(50, strings[1], strings[0]);
    }

    public void reset() {
    	// Resets each exit point in place rather than removing it, so names and types stay
    	// registered and only their aggregations are rebuilt.
    	for (SafeMap<TransactionExitPointType, ExitPointMetrics> value : metricsByName.valueCollection()) {
            for (ExitPointMetrics point : value.valueCollection()) {
                point.reset();
            }
        }
        if (crossAppCollector != null) {
            crossAppCollector.reset();
        }
    }

    public void flush() {
    	for (SafeMap<TransactionExitPointType, ExitPointMetrics> value : metricsByName.valueCollection()) {
            for (ExitPointMetrics point : value.valueCollection()) {
                point.flush();
            }
        }

        if (crossAppCollector != null) {
            crossAppCollector.flush();
        }
    }

    /**
     * Records an exit call.
     */
    public void recordExitCall(String identifier, TransactionExitPointType type, String qualifier, boolean record2Parent,
                               long responseTime, int callsPerMin,
                               int errorsPerMin, boolean created, long sum, long callCount)
            throws MetricException, MetricCreationException {
        // Resolves the composite the same way as the other overload, then hands every value to
        // CompositeMetric.record.
        CompositeMetric composite = getComposite(identifier, type, qualifier);
        composite.record(record2Parent, responseTime, callsPerMin, errorsPerMin, created, sum, callCount);
    }

    /**
     * Records an exit call.
     */
    public void recordExitCall(String identifier, TransactionExitPointType type, String month, boolean record2Parent,
                               int calls, boolean isLeak, boolean wantCount)
            throws MetricException, MetricCreationException {
        // The month argument serves as the qualifier.
        CompositeMetric composite = getComposite(identifier, type, month);
        updateMetrics(record2Parent, calls, isLeak, composite, wantCount);
    }

    private CompositeMetric getComposite(String name, TransactionExitPointType exitType, String qualifier)
            throws MetricCreationException, MetricException {
        // The first call for a name and type fixes the qualifier: later calls with a different
        // qualifier get the existing ExitPointMetrics, built with the first one.
        SafeMap<TransactionExitPointType, ExitPointMetrics> metric = metricsByName.get(name);
        if (metric == null) {
            // Sized by the number of exit type constants, one entry per possible type.
            metric = new SafeMap<TransactionExitPointType, ExitPointMetrics>(EnumUtils.countConstants(TransactionExitPointType.class));
            // If another thread stored a map for this name first, that map is used and this one is
            // discarded.
            SafeMap<TransactionExitPointType, ExitPointMetrics> oldMetric = metricsByName.putIfAbsent(name, metric);
            if (oldMetric != null) {
                metric = oldMetric;
            }
        }

        ExitPointMetrics exitPointMetrics = metric.get(exitType);
        if (exitPointMetrics == null) {
            exitPointMetrics = new ExitPointMetrics(provider, name, exitType, qualifier);
            // Same race rule at the type level: the first stored ExitPointMetrics wins.
            ExitPointMetrics oldMetrics = metric.putIfAbsent(exitType, exitPointMetrics);
            if (oldMetrics != null) {
                exitPointMetrics = oldMetrics;
            }
        }

        // May throw MetricCreationException or MetricException while the composite is first built.
        return exitPointMetrics.getComposite();
    }

    /**
     * Records a cross app metric.
     * 
     * It measures how many calls, average duration and etc between source and destination tiers.
     */
    public void recordCrossApp(String sourceApp, String sourceTier, TransactionExitPointType sourceType, String sourceName,
                               BTPerformanceCounterType metricType, String targetApp, String targetTier, String targetType,
                               String targetName, CrossAppBreadCrumb$CallType callType, long value) {

        CrossAppMetricsCollector collector = getCrossAppCollector();
        collector.recordCrossApp(sourceApp, sourceTier, sourceType, sourceName, metricType, targetApp, targetTier, targetType, targetName,
                callType, value);
    }

    
    /**
     * Records a cross app metric with a value of one.
     * 
     * It measures how many calls, average duration and etc between source and destination tiers.
     */
    public void recordCrossApp(String sourceApp, String sourceTier, TransactionExitPointType sourceType, String sourceName,
                               BTPerformanceCounterType metricType, String targetApp, String targetTier, String targetType,
                               String targetName, CrossAppBreadCrumb$CallType callType) {

        CrossAppMetricsCollector collector = getCrossAppCollector();
        // Same as the overload above, with a fixed value of 1.
        collector.recordCrossApp(sourceApp, sourceTier, sourceType, sourceName, metricType, targetApp, targetTier, targetType, targetName,
                callType, 1L);
    }

    private CrossAppMetricsCollector getCrossAppCollector() {
        // Double-checked with a volatile field, so only one collector is created and it is fully
        // visible to other threads.
        if (crossAppCollector == null) {
            synchronized (this) {
                if (crossAppCollector == null) {
                    crossAppCollector = new CrossAppMetricsCollector(provider);
                }
            }
        }
        return crossAppCollector;
    }

    /**
     * Uses the crumb info to creates two metrics: avg duration & calls per min of the reported bread crumb
     */
    public void recordBreadCrumb() {
        BreadCrumbRecord breadCrumb = service.getCrossAppBreadCrumb();
        if (breadCrumb != null) {
            String sourceApp = breadCrumb.getSourceApp();
            String sourceTier = breadCrumb.getSourceTier();
            TransactionExitPointType sourceType = breadCrumb.getExitType();
            String sourceName = breadCrumb.getExitName();
            String targetApp = breadCrumb.getTargetApp();
            String targetTier = breadCrumb.getTargetTier();
            // The crumb's target name and target id go into the targetType and targetName
            // positions of the collector call.
            String targetType = breadCrumb.getTargetName();
            String targetName = breadCrumb.getTargetId();
            CrossAppBreadCrumb$CallType callType = breadCrumb.getCallType();

            recordCrossApp(sourceApp, sourceTier, sourceType, sourceName, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, targetApp, targetTier, targetType,
                    targetName, callType, Clock.now() - breadCrumb.getStartTime());

            recordCrossApp(sourceApp, sourceTier, sourceType, sourceName, BTPerformanceCounterType.CALLS_PER_MIN, targetApp, targetTier, targetType,
                    targetName, callType);

            // Cleared so that a later call does not count the same crumb twice.
            service.setCrossAppBreadCrumb((BreadCrumbRecord) null);
        }
    }
    
    /**
     * Uses the crumb info to creates metric errors per min of the reported bread crumb
     */
    public void recordErrors() {
        // Leaves the crumb in place, so a later recordBreadCrumb still sees it.
        BreadCrumbRecord breadCrumb = service.getCrossAppBreadCrumb();
        if (breadCrumb != null) {
            String sourceApp = breadCrumb.getSourceApp();
            String sourceTier = breadCrumb.getSourceTier();
            TransactionExitPointType sourceType = breadCrumb.getExitType();
            String sourceName = breadCrumb.getExitName();
            String targetApp = breadCrumb.getTargetApp();
            String targetTier = breadCrumb.getTargetTier();
            String targetType = breadCrumb.getTargetName();
            String targetName = breadCrumb.getTargetId();
            CrossAppBreadCrumb$CallType callType = breadCrumb.getCallType();

            recordCrossApp(sourceApp, sourceTier, sourceType, sourceName, BTPerformanceCounterType.ERRORS_PER_MIN, targetApp, targetTier, targetType,
                    targetName, callType);
        }
    }

    /**
     * Always counts one call; calls and leaks are added only with record2Parent. With wantCount,
     * calls is also added to the call aggregation and converted by DurationFormat.toDuration for
     * the value aggregation. Without it, calls goes to the value aggregation as is. For example,
     * record2Parent true, wantCount false and calls 40 add 1 to calls and 40 to value.
     */
    private void updateMetrics(boolean record2Parent, int calls, boolean isLeak, CompositeMetric composite, boolean wantCount) {
        composite.getCallAggregation().add((long) 1);
        if (record2Parent) {
            if (wantCount) {
                composite.getCallAggregation().add(calls);
                composite.getValueAggregation().add(DurationFormat.toDuration(calls));
            } else {
                composite.getValueAggregation().add(calls);
            }

            if (isLeak) {
                // A leak counts once, no matter what calls holds.
                composite.getLeakAggregation().add((long) 1);
            }
        }
    }

    private static char[] encodeChars(String s) {
        // Changes only an array of length one; other lengths pass through unchanged.
        char[] data = s.toCharArray();
        if (data.length > 0 && data.length < 2) {
            data[0] = (char) (data[0] ^ 120);
        }
        return data;
    }

    /**
     * XORs each character in place with one of five values chosen by index modulo 5 and interns
     * the result.
     */
    private static String decodeChars(char[] data) {
        int len = data.length;
        char[] c = data;
        for (int i = 0; i < len; i++) {
            c[i] = (char) (c[i] ^ (i % 5 == 0 ? 87 : i % 5 == 1 ? 67 : i % 5 == 2 ? 109 : i % 5 == 3 ? 114 : 120));
        }
        return new String(c).intern();
    }
}
