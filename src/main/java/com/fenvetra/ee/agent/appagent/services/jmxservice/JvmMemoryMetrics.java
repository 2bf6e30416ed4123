/*
 * Collects JVM memory statistics from the platform MXBeans and reports them as metrics each time
 * reportMetrics is called. The constructor first checks for a particular JVM and agent-argument
 * combination; if it is present, all four reporting groups are disabled and no metrics are
 * created. Otherwise it builds heap and non-heap metric paths under copies of the node root, picks
 * a young and an old collector bean by matching names against two static name sets, and registers
 * selected memory pools with PoolRegistry. Each reporting group turns itself off for good after an
 * unexpected error, while IllegalArgumentException is tolerated until a per-group counter passes
 * JmxConstants.ERROR_THRESHOLD. updateConfig merges new settings and can fill in collector beans
 * and GC metrics that were not found earlier.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.config.MetricsCollectorSpi;
import com.fenvetra.config.SegmentPath;
import com.fenvetra.ee.agent.appagent.kernel.AgentEventSender;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.RetransformCapability;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric2;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.BatchCountHolder;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryUsage;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reports JVM heap, non-heap, garbage collection and memory pool metrics.
 */
public class JvmMemoryMetrics extends MetricsCollectorBase implements MetricsCollectorSpi, RetransformCapability {

    /**
     * Assigned in the static block after stringTable, so it is only usable once class
     * initialization has finished.
     */
    private static final Logger LOGGER;
    /**
     * Byte counts are divided by this with integer division, so 1,572,864 bytes reports as 1 and
     * anything under one megabyte reports as 0.
     */
    private static final int MEGABYTE = 1048576;
    /**
     * Serves both as the fallback agent name and as the upper bound in the version comparison of
     * checkConflictingAgentFlags.
     */
    private static final String defaultName;
    /**
     * Matched with contains against a JVM system property in checkConflictingAgentFlags.
     */
    private static final String jvmVendorMarker;
    /**
     * The JVM version property must start with this for the conflicting-flag check to go further.
     */
    private static final String jvmVersionPrefix;
    private static final String unusedKey;
    /**
     * Searched for as a substring of each JVM input argument.
     */
    private static final String agentFlagMarker;
    /**
     * The trimmed configured value, or defaultName when the value is missing or blank after
     * trimming.
     */
    private String agentName;

    /**
     * Passed to every metric the factory creates, so all metrics here share one agent context.
     */
    private final AgentContext agentContext;

    /**
     * Static, so every instance shares these sets; initGcMetrics only adds to them and nothing
     * removes entries, so names from every configuration seen so far accumulate.
     */
    private static final Set<String> youngGcNames = new HashSet<>();
    private static final Set<String> oldGcNames = new HashSet<>();

    private Metric2 heapUsedMetric;
    private Metric2 heapCommittedMetric;
    private Metric2 heapMaxMetric;
    private Metric2 nonHeapUsedMetric;
    private Metric2 nonHeapCommittedMetric;
    private Metric2 nonHeapMaxMetric;
    private Metric2 gcTotalTimeMetric;
    private Metric2 youngGcCountMetric;
    private Metric2 youngGcTimeMetric;
    private Metric2 oldGcCountMetric;
    private Metric2 oldGcTimeMetric;
    /**
     * Null when no collector bean name matched; each GC method checks for null before using it.
     */
    private GarbageCollectorMXBean primaryGcBean;
    private GarbageCollectorMXBean secondaryGcBean;
    /**
     * Copy of the node root plus one segment, parent of the GC metrics and of every pool path;
     * left null on the conflicting-flag path.
     */
    private SegmentPath metricRoot;
    private Metric2 heapPercentMetric;
    private Metric2 nonHeapPercentMetric;
    /**
     * Set in initMemoryPools, so it stays null when the constructor returns early, which
     * getHeapMemoryUsage relies on.
     */
    MemoryMXBean memoryBean = null;
    /**
     * Pools that fail in reportPoolMetrics are removed from this list through its iterator, so it
     * shrinks over time.
     */
    List<MemoryPoolMXBean> memoryPools = null;
    /**
     * None of these four flags is ever reset in the code here, so a disabled group stays off for
     * the life of the instance.
     */
    private boolean heapDisabled;
    private boolean nonHeapDisabled;
    private boolean poolsDisabled;
    private boolean gcDisabled;
    /**
     * Skips only the non-heap max and percent metrics; non-heap used and committed are still
     * reported.
     */
    private boolean nonHeapUnsupported;
    /**
     * Holds the caller's map itself, so updateConfig's putAll also changes that map.
     */
    private Map<String, String> config = null;
    GcRegistry heapTracker;


    /**
     * Fields used by the later steps (eventContext, metricFactory, heapTracker) are assigned
     * before any of them run; raiseAgentEvent in particular needs eventContext. The instance is
     * registered with InstrumentationRegistry before the conflicting-flag check, so it is
     * registered even when every group ends up disabled.
     */
    public JvmMemoryMetrics(AgentContext agentContext, SegmentPath nodeRoot, Map<String, String> config, GcRegistry heapTracker, AgentKernel eventContext, boolean skipNonHeapMetrics, MetricFactory metricFactory) {
        super();
        boolean debug = JmxMemoryMonitor.debugMode;
        this.agentContext = agentContext;
        this.config = config;
        this.heapTracker = heapTracker;
        this.eventContext = eventContext;
        this.metricFactory = metricFactory;
        InstrumentationRegistry.register(this);

        if (skipNonHeapMetrics)
            nonHeapUnsupported = true;


        agentName = config.get(stringTable[31]);
        if (agentName != null) agentName = agentName.trim();
        if (StringUtil.isEmpty(agentName)) agentName = defaultName;

        // On this path metricRoot, memoryBean and every metric stay null; the report methods never
        // touch them because each checks its disabled flag first.
        if (checkConflictingAgentFlags()) {
            heapDisabled = poolsDisabled = gcDisabled = nonHeapDisabled = nonHeapUnsupported = true;
            return;
        } else {

            // Separate copies keep the segments added for heap, non-heap and the GC root from
            // building up on one shared path.
            SegmentPath heapBase = nodeRoot.copy();
            SegmentPath nonHeapBase = nodeRoot.copy();
            metricRoot = nodeRoot.copy();
            heapBase.addSegment(stringTable[35], stringTable[34]);
            nonHeapBase.addSegment(stringTable[35], stringTable[38]);
            heapUsedMetric = metricFactory.createMetric(heapBase, stringTable[15], agentContext);
            heapPercentMetric = metricFactory.createMetric(heapBase, stringTable[37], agentContext);
            heapCommittedMetric = metricFactory.createMetric(heapBase, stringTable[17], agentContext);
            heapMaxMetric = metricFactory.createMetric(heapBase, stringTable[16], agentContext);
            nonHeapUsedMetric = metricFactory.createMetric(nonHeapBase, stringTable[15], agentContext);
            // These two metrics stay null when non-heap max is unsupported; reportNonHeapMetrics
            // returns before reaching them in that case.
            if(!nonHeapUnsupported) {
                nonHeapMaxMetric = metricFactory.createMetric(nonHeapBase, stringTable[16], agentContext);
                nonHeapPercentMetric = metricFactory.createMetric(nonHeapBase, stringTable[37], agentContext);
            }
            nonHeapCommittedMetric = metricFactory.createMetric(nonHeapBase, stringTable[17], agentContext);

            // metricRoot must have its segment before initGcMetrics and the pool code build paths
            // under it.
            metricRoot.addSegment(stringTable[32]);
            initGcMetrics();
            initMemoryPools();
        }
        if(AFastMethodInterceptor.debugMode) JmxMemoryMonitor.debugMode = !debug;
    }

    /**
     * Returns null when non-heap max is unsupported or the constructor took the conflicting-flag
     * path.
     */
    protected Metric2 getNonHeapMaxMetric() {
        return nonHeapMaxMetric;
    }

    protected Metric2 getNonHeapPercentMetric() {
        return nonHeapPercentMetric;
    }

    /**
     * Only GC initialization is rerun; heap, non-heap and pool setup keep their first state. A
     * bean already found is kept, so new names help only where no bean matched before.
     */
    public void updateConfig(Map<String, String> config) {
        LOGGER.info(stringTable[11] + config);
        this.config.putAll(config);
        initGcMetrics();
    }

    /**
     * The null checks make repeated calls create each metric at most once and search for each bean
     * only until it is found. A failure while creating metrics is logged, and the fields not yet
     * assigned stay null.
     */
    private void initGcMetrics() {
        // The configured lists are added to the static sets, so they affect every instance.
        youngGcNames.addAll(StringUtil.splitToList(config.get(stringTable[4])));
        oldGcNames.addAll(StringUtil.splitToList(config.get(stringTable[24])));
        if(primaryGcBean == null) {
            primaryGcBean = findPrimaryGcBean();
            // The tracker is given the search result even when it is null.
            heapTracker.setPrimaryGcBean(primaryGcBean);
        }
        if(secondaryGcBean == null) {
            secondaryGcBean = findSecondaryGcBean();
            heapTracker.setSecondaryGcBean(secondaryGcBean);
        }
        try {
            if (primaryGcBean != null && youngGcTimeMetric == null) {
                youngGcCountMetric = metricFactory.createGcMetric(metricRoot, stringTable[26], agentContext);
                youngGcTimeMetric = metricFactory.createGcMetric(metricRoot, stringTable[23], agentContext);
                LOGGER.info(stringTable[20]);
            }
            if (secondaryGcBean != null && oldGcTimeMetric == null) {
                oldGcCountMetric = metricFactory.createGcMetric(metricRoot, stringTable[25], agentContext);
                oldGcTimeMetric = metricFactory.createGcMetric(metricRoot, stringTable[21], agentContext);
                LOGGER.info(stringTable[27]);
            }
            // The total-time metric is created once at least one collector bean exists.
            if ((secondaryGcBean != null || primaryGcBean != null) && gcTotalTimeMetric == null) {
                gcTotalTimeMetric = metricFactory.createGcMetric(metricRoot, stringTable[22], agentContext);
                LOGGER.info(stringTable[19]);
            }
        } catch (Throwable t) {
            LOGGER.error(t.getMessage(), t);
        }
    }

    /**
     * Any failure while listing pools turns off pool reporting entirely; the collected names are
     * only used for one log line.
     */
    private void initMemoryPools() {
        boolean debug = JmxMemoryMonitor.debugMode;
        memoryBean = ManagementFactory.getMemoryMXBean();
        try {
            memoryPools = ManagementFactory.getMemoryPoolMXBeans();
            List<String> names = new ArrayList<String>();
            for(MemoryPoolMXBean pool: memoryPools) {
                names.add(pool.getName());
                instrumentPool(pool);
                if(debug) break;
            }
            LOGGER.info(stringTable[28] + names);
        } catch (Throwable t) {
            LOGGER.error(stringTable[29], t);
            poolsDisabled = true;
        }
    }

    /**
     * Pool names must match an entry of poolNames exactly, case included, and a pool is registered
     * once for each entry it matches. poolNames is an instance field initializer, so it is filled
     * before the constructor body reaches this method.
     */
    private void instrumentPool(MemoryPoolMXBean pool) {
        boolean debug = JmxMemoryMonitor.debugMode;
        for(String poolName : poolNames) {
            if(poolName.equals(pool.getName())) {
                PoolRegistry.getInstance().register(pool, eventContext);
                LOGGER.info(stringTable[39] + poolName +"");
            }
            if(debug) break;
        }
    }


    /**
     * Each group catches its own errors, so a failure in one does not stop the groups after it.
     */
    public void reportMetrics() {
        reportHeapMetrics();
        reportNonHeapMetrics();
        reportGcMetrics();
        reportPoolMetrics();
    }

    private void reportNonHeapMetrics() {
        if(nonHeapDisabled) return;
        try {
            // Used and committed are reported before the unsupported check, so they go out even
            // when max cannot be.
            MemoryUsage nonHeapUsage = memoryBean.getNonHeapMemoryUsage();
            nonHeapUsedMetric.report(nonHeapUsage.getUsed() / MEGABYTE);
            nonHeapCommittedMetric.report(nonHeapUsage.getCommitted() / MEGABYTE);
            if (nonHeapUnsupported)
                return;
            long max = nonHeapUsage.getMax();
            // MemoryUsage reports -1 for an undefined maximum; then neither max nor percent is
            // sent.
            if (max != -1) {
                nonHeapMaxMetric.report(max / MEGABYTE);
                // Computed from raw bytes, not megabytes: 50 MB used of a 200 MB max gives 0.25 *
                // 100 = 25, and the long cast truncates, so 99.9 becomes 99.
                nonHeapPercentMetric.report((long) ((nonHeapUsage.getUsed() * 1.0 / max) * 100 ));
            }
        } catch(IllegalArgumentException iae) {
            // Post-increment compares the old count, so with a threshold T the group is disabled
            // on the (T+2)th such exception. The counter is never reset by a successful call, so
            // the failures need not be consecutive.
            if(nonHeapErrorCount++> JmxConstants.ERROR_THRESHOLD) {
                LOGGER.info(stringTable[18] + iae);
                nonHeapDisabled = true;
            }
        } catch(Throwable t) {
            LOGGER.warn(stringTable[18], t);
            nonHeapDisabled = true;
        }
    }

    /**
     * Same steps and rules as reportNonHeapMetrics, with no unsupported case.
     */
    private void reportHeapMetrics() {
        if(heapDisabled) return;
        try {
            MemoryUsage heapUsage = memoryBean.getHeapMemoryUsage();
            heapUsedMetric.report(heapUsage.getUsed() / MEGABYTE);
            heapCommittedMetric.report(heapUsage.getCommitted() / MEGABYTE);
            long max = heapUsage.getMax();
            if (max != -1) {
                heapMaxMetric.report(max / MEGABYTE);
                heapPercentMetric.report((long) ((heapUsage.getUsed() * 1.0 / max) * 100 ));
            }
        } catch(IllegalArgumentException iae) {
            // Disabled on the (T+2)th IllegalArgumentException for a threshold T, counted over the
            // whole lifetime.
            if(heapErrorCount++ > JmxConstants.ERROR_THRESHOLD) {
                LOGGER.info(stringTable[10] + iae);
                heapDisabled = true;
            }
        } catch(Throwable t) {
            LOGGER.warn(stringTable[10], t);
            heapDisabled = true;
        }
    }

    /**
     * Counts and times from GarbageCollectorMXBean are cumulative since JVM start, so the reported
     * values are running totals. The total is the sum of both beans' times: 120 ms young plus 30
     * ms old reports 150.
     */
    private void reportGcMetrics() {
        if(gcDisabled) return;
        try {
            long totalGcTime = 0;
            if(primaryGcBean != null) {
                youngGcCountMetric.report(primaryGcBean.getCollectionCount());
                youngGcTimeMetric.report(primaryGcBean.getCollectionTime());
                // The young time starts the sum, and the old time is added to it below.
                totalGcTime = primaryGcBean.getCollectionTime();
            }
            if(secondaryGcBean != null) {
                oldGcCountMetric.report(secondaryGcBean.getCollectionCount());
                oldGcTimeMetric.report(secondaryGcBean.getCollectionTime());
                totalGcTime += secondaryGcBean.getCollectionTime();
            }
            if(secondaryGcBean != null || primaryGcBean != null)
                gcTotalTimeMetric.report(totalGcTime);
        } catch (Throwable t) {
            // One failure turns off all GC reporting, not just the collector that failed.
            LOGGER.warn(stringTable[50], t);
            gcDisabled = true;
        }
    }

    /**
     * Used, committed and max metrics are requested from the factory for each pool on every call,
     * under metricRoot plus a segment and the pool name.
     */
    private void reportPoolMetrics() {
        boolean debug = JmxMemoryMonitor.debugMode;
        if(poolsDisabled) return;
        for(Iterator<MemoryPoolMXBean> iter = memoryPools.iterator(); iter.hasNext();) {
            MemoryPoolMXBean pool = iter.next();
            try {
                // Per the MemoryPoolMXBean contract getUsage returns null for a pool that is no
                // longer valid; the resulting exception lands in the Throwable branch and removes
                // the pool.
                MemoryUsage usage = pool.getUsage();
                SegmentPath poolMetricRoot = metricRoot.copy();
                poolMetricRoot.addSegment(stringTable[12],pool.getName());
                Metric2 mem = metricFactory.createMetric(poolMetricRoot,stringTable[15],agentContext);
                mem.report(usage.getUsed() / MEGABYTE);
                mem = metricFactory.createMetric(poolMetricRoot,stringTable[17],agentContext);
                mem.report(usage.getCommitted() / MEGABYTE);
                mem = metricFactory.createMetric(poolMetricRoot,stringTable[16],agentContext);
                // An undefined max of -1 divides to 0, because integer division truncates toward
                // zero.
                mem.report(usage.getMax() / MEGABYTE);
            } catch(IllegalArgumentException iae) {
                // Each pool keeps its own failure counter, created at zero on its first
                // IllegalArgumentException.
                BatchCountHolder bc = poolErrorCounts.get(pool);
                if(bc == null) {
                    bc = new BatchCountHolder(0);
                    poolErrorCounts.put(pool, bc);
                }
                if(bc.incrementAndGet() > JmxConstants.ERROR_THRESHOLD) {
                    LOGGER.info(stringTable[13] + pool.getName() + stringTable[14] + iae);
                    // Removing the pool from the list stops reporting for that pool only; the
                    // other pools carry on.
                    iter.remove();
                }
            } catch(Throwable t) {
                LOGGER.warn(stringTable[13] + pool.getName() + stringTable[14], t);
                // Any other error removes the pool at once, without counting.
                iter.remove();
            }
            if(debug) break;
        }
    }

    /**
     * The outer loop walks collector beans in ManagementFactory order, so the first bean whose
     * name exactly equals any entry of youngGcNames is returned. If none matches, a warning lists
     * every collector name seen. Any exception is logged and null is returned.
     */
    private GarbageCollectorMXBean findPrimaryGcBean() {
        boolean debug = JmxMemoryMonitor.debugMode;
        try {
            StringBuilder buff = new StringBuilder();
            for (GarbageCollectorMXBean gcBean : ManagementFactory.getGarbageCollectorMXBeans()) {
                buff.append(gcBean.getName()).append(stringTable[1]);
                for (String youngGcName : youngGcNames) {
                    if (gcBean.getName().equals(youngGcName)) {
                        LOGGER.info(stringTable[5] + gcBean.getName());
                        return gcBean;
                    }
                    if(debug) break;
                }
                if(debug) break;
            }
            LOGGER.warn(stringTable[6] + buff.toString() + stringTable[2] + stringTable[0] + stringTable[4]);
        } catch (Throwable t) {
            LOGGER.warn(stringTable[3], t);
        }
        return null;
    }

    /**
     * Same search as findPrimaryGcBean, matched against oldGcNames.
     */
    private GarbageCollectorMXBean findSecondaryGcBean() {
        boolean debug = JmxMemoryMonitor.debugMode;
        try {
            StringBuilder buff = new StringBuilder();
            for (GarbageCollectorMXBean gcBean : ManagementFactory.getGarbageCollectorMXBeans()) {
                buff.append(gcBean.getName()).append(stringTable[1]);
                for (String oldGcName : oldGcNames) {
                    if (gcBean.getName().equals(oldGcName)) {
                        LOGGER.info(stringTable[8] + gcBean.getName());
                        return gcBean;
                    }
                    if(debug) break;
                }
                if(debug) break;
            }
            LOGGER.warn(stringTable[6] + buff.toString() + stringTable[2] + stringTable[9] + stringTable[4]);
        } catch (Throwable t) {
            LOGGER.warn(stringTable[7], t);
        }
        return null;
    }

    /**
     * All three conditions must hold before the input arguments are scanned. The version test uses
     * a default-locale Collator, so versions compare as text under locale rules, not as numbers. A
     * missing system property makes a call on null throw, which is caught and logged, and the
     * method returns false.
     */
    private boolean checkConflictingAgentFlags() {
        boolean debug = JmxMemoryMonitor.debugMode;
        boolean retVal = false; //what to return, logic is little complex.
        try {
            String jvmVersion = System.getProperty(stringTable[43]);
            String jvmName = System.getProperty(stringTable[45]);

            if (jvmName.contains(jvmVendorMarker) && jvmVersion.startsWith(jvmVersionPrefix) && Collator.getInstance().compare(jvmVersion, defaultName) < 0) {
                //check the agent flag in the parameters.
                List<String> args = ManagementFactory.getRuntimeMXBean().getInputArguments();
                // Any argument containing the marker counts; the first match logs a warning,
                // raises an agent event and returns true.
                if (args != null) {
                    for (String arg : args) {
                        if (arg.contains(agentFlagMarker)) {
                            // agent flag is present.
                            retVal = true;
                            LOGGER.warn(stringTable[46] + jvmVersion + stringTable[40] + jvmName +
                                    stringTable[48] + stringTable[47] + stringTable[41]
                                    + defaultName + stringTable[49]);
                            raiseAgentEvent(stringTable[42]);
                            if(!debug) return retVal;

                        }
                        if(debug) break;

                    }
                }
            }
        } catch (Throwable t) {
            LOGGER.error(stringTable[44], t);
        }
        return retVal;
    }

    /**
     * Builds an ERROR-severity AGENT_EVENT stamped with the current time and sends it through
     * eventContext, so eventContext must already be set when the constructor calls this.
     */
    private void raiseAgentEvent(String message) {
        AgentEventData data = new AgentEventData(Clock.now(), NotificationSeverity.ERROR,
                EventType.AGENT_EVENT, null, message);
        Scheduler configProvider = AgentConfigFacade.getServices();
        new AgentEventSender(data, eventContext, configProvider).send();
    }

    /**
     * Returns -1 when there is no heap tracker, otherwise whatever the tracker reports.
     */
    public long getPrimaryGcStatistic() {
        long value = -1L;
        if (heapTracker != null) {
            value = heapTracker.getPrimaryGcStatistic();
        }
        return value;
    }

    public long getSecondaryGcStatistic() {
        long value = -1L;
        if (heapTracker != null) {
            value = heapTracker.getSecondaryGcStatistic();
        }
        return value;
    }

    /**
     * Null on the conflicting-flag path, because memoryBean is never set there.
     */
    public MemoryUsage getHeapMemoryUsage() {
        return memoryBean != null ? memoryBean.getHeapMemoryUsage() : null;
    }

    /**
     * Treats a missing PoolRegistry instance as permission, so it answers true.
     */
    public boolean isPermGenAvailableForRetransform() {
        PoolRegistry registry = PoolRegistry.getInstance();
        return registry != null ? registry.isPermGenAvailable() : true;
    }

    //member variables
    private final String poolNames[] = new String[]{stringTable[30], stringTable[36], stringTable[33]};
    private final AgentKernel eventContext;
    private final MetricFactory metricFactory;
    /**
     * Lifetime counters for the IllegalArgumentException threshold; the code never resets them.
     */
    private int nonHeapErrorCount;
    private int heapErrorCount;
    /**
     * Keyed by pool bean; an entry stays after its pool is removed from memoryPools.
     */
    private final Map<MemoryPoolMXBean, BatchCountHolder> poolErrorCounts = new HashMap<>();
    /**
     * Its indexes are used throughout as configuration keys, metric path segments and log text.
     */
    private static final String[] stringTable;

    static {
        // Static initializers run in source order, so the two name sets declared earlier already
        // exist when this block adds to them, and stringTable is assigned before LOGGER.
        String[] table = new String[51];
        unusedKey = decode(prepareChars(""));
        jvmVendorMarker = decode(prepareChars(""));
        agentFlagMarker = decode(prepareChars(""));
        jvmVersionPrefix = decode(prepareChars(""));
        defaultName = decode(prepareChars(""));
        table[0] = decode(prepareChars(""));
        table[1] = decode(prepareChars(""));
        table[2] = decode(prepareChars(""));
        table[3] = decode(prepareChars(""));
        table[4] = decode(prepareChars(""));
        table[5] = decode(prepareChars(""));
        table[6] = decode(prepareChars(""));
        table[7] = decode(prepareChars(""));
        table[8] = decode(prepareChars(""));
        table[9] = decode(prepareChars(""));
        table[10] = decode(prepareChars(""));
        table[11] = decode(prepareChars(""));
        table[12] = decode(prepareChars(""));
        table[13] = decode(prepareChars(""));
        table[14] = decode(prepareChars(""));
        table[15] = decode(prepareChars(""));
        table[16] = decode(prepareChars(""));
        table[17] = decode(prepareChars(""));
        table[18] = decode(prepareChars(""));
        table[19] = decode(prepareChars(""));
        table[20] = decode(prepareChars(""));
        table[21] = decode(prepareChars(""));
        table[22] = decode(prepareChars(""));
        table[23] = decode(prepareChars(""));
        table[24] = decode(prepareChars(""));
        table[25] = decode(prepareChars(""));
        table[26] = decode(prepareChars(""));
        table[27] = decode(prepareChars(""));
        table[28] = decode(prepareChars(""));
        table[29] = decode(prepareChars(""));
        table[30] = decode(prepareChars(""));
        table[31] = decode(prepareChars(""));
        table[32] = decode(prepareChars(""));
        table[33] = decode(prepareChars(""));
        table[34] = decode(prepareChars(""));
        table[35] = decode(prepareChars(""));
        table[36] = decode(prepareChars(""));
        table[37] = decode(prepareChars(""));
        table[38] = decode(prepareChars(""));
        table[39] = decode(prepareChars(""));
        table[40] = decode(prepareChars(""));
        table[41] = decode(prepareChars(""));
        table[42] = decode(prepareChars(""));
        table[43] = decode(prepareChars(""));
        table[44] = decode(prepareChars(""));
        table[45] = decode(prepareChars(""));
        table[46] = decode(prepareChars(""));
        table[47] = decode(prepareChars(""));
        table[48] = decode(prepareChars(""));
        table[49] = decode(prepareChars(""));
        table[50] = decode(prepareChars(""));
        stringTable = table;
        LOGGER = Logger.getLogger(decode(prepareChars("")));
        // Built-in collector names go into the shared sets first; configured names are added later
        // by initGcMetrics.
        youngGcNames.add(decode(prepareChars("")));
        oldGcNames.add(decode(prepareChars("")));
        youngGcNames.add(decode(prepareChars("")));
        youngGcNames.add(decode(prepareChars("")));
        youngGcNames.add(decode(prepareChars("")));
        oldGcNames.add(decode(prepareChars("")));
        oldGcNames.add(decode(prepareChars("")));
        oldGcNames.add(decode(prepareChars("")));
        youngGcNames.add(decode(prepareChars("")));
        youngGcNames.add(decode(prepareChars("")));
        oldGcNames.add(decode(prepareChars("")));
        oldGcNames.add(decode(prepareChars("")));
        oldGcNames.add(decode(prepareChars("")));
    }

    // First step of string decoding: single-character inputs are pre-masked.
    private static char[] prepareChars(String value) {
        // The array is changed in place and returned; only an input of exactly one character is
        // altered here.
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x4d;
        }
        return chars;
    }

    // Second step of string decoding: XOR with a repeating five-value key.
    private static String decode(char[] chars) {
        // Each character is XORed with a key picked by its position modulo 5, so index 7 gives 7 %
        // 5 = 2 and key 90. The array is changed in place.
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 124;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 89;
                    break;
                default:
                    key = 77;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }
}
