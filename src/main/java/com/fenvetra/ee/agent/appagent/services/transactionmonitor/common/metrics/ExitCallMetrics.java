/*
 * Counts exit calls and entry-point requests per key in two maps, each capped at fifty entries,
 * and adds each exit call to a summed metric aggregator. The aggregator is registered lazily on
 * the first exit call. resolveExitCall records the call and returns a display name from the exit
 * point manager. resolveEntryPoint records a tier-plus-type counter, then looks up, discovers or
 * creates a transaction through the business transaction service. A repeating DiagnosticsTask
 * built with this instance is scheduled from construction, and it reaches private state through
 * the static package accessors near the end.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernelLoader;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BusinessTransactionService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.commonservices.SkewHandler;
import com.fenvetra.ee.agent.commonservices.SkewInfo;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.BusinessTransactionCounter;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.javaspecific.SynchronizedHolder;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.IAtomicReference;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ExitCallMetrics
{
    private static final Logger LOG;

    /**
     * Period of the repeating sweep, in seconds; used both as the first delay and as the repeat
     * interval.
     */
    private static final long idleSweepSeconds = 60L;
    private static final long staleEntrySeconds = 300L;
    private static final long shortIntervalSeconds = 15L;

    /**
     * Cap on both maps: a new key is stored only while a map holds at most this many entries.
     */
    private static final int MAX_ENTRIES = 50;

    /**
     * Entry-point counters keyed by tier name joined to the business transaction type text.
     */
    private final IAtomicReference<SafeMap<String, BusinessTransactionCounter>> exitCallCache = new SynchronizedHolder<>(null);
    /**
     * Exit-call records keyed by the caller's key, or by the overflow key once the cap is passed.
     */
    private final IAtomicReference<SafeMap<String, ExitCallKey>> entryCache = new SynchronizedHolder<>(null);

    private final TransactionMonitorContext agentContext;
    private final AgentServices services;
    private final AgentContext kernelContext;

    private final SkewHandler skewHandler;

    private final Scheduler scheduler;

    /**
     * Stays null until ensureCounterRegistered succeeds, so callers must check it before adding.
     */
    private MetricAggregation exitCallCounter;
    private Metric counterMetric;
    /**
     * Skew-adjusted milliseconds of the last sweep, read and written by collaborators through the
     * static accessors.
     */
    private long lastSweepTime = 0L;
    private ScheduledHandle sweepTask;


    /**
     * Both maps must exist before the sweep is scheduled, because the task may read them once it
     * runs.
     */
    public ExitCallMetrics(AgentContext kernelContext, AgentServices services, IConfigManager configManager, TransactionMonitorContext agentContext, Scheduler scheduler)
    {
        this.services = services;
        skewHandler = configManager.getIConfigChannel().getSkewHandler();
        this.kernelContext = kernelContext;
        this.agentContext = agentContext;
        this.scheduler = scheduler;

        exitCallCache.set(new SafeMap<>());
        entryCache.set(new SafeMap<>());

        scheduleSweep(idleSweepSeconds);
        // Recorded after scheduling; the first run still waits the full 60 seconds, so the value
        // is set before the task can read it.
        lastSweepTime = getSkewAdjustedTime();

    }

    /**
     * Synchronized so concurrent first calls create and register only one aggregator; if creation
     * throws, the field stays null and the next call tries again.
     */
    protected synchronized void ensureCounterRegistered()
    {
        if (exitCallCounter == null)
        {

            counterMetric = new Metric(strings[7], MetricAggregatorType.SUM,
            MetricTimeRollupType.SUM, MetricClusterRollupType.INDIVIDUAL, MetricHoleHandlingType.REGULAR_COUNTER);
            try
            {
                // The provider may return an existing aggregator for an equal metric definition,
                // so repeated registration reuses it.
                exitCallCounter = kernelContext.getMetricProvider().getOrCreateAggregator(counterMetric);
            }
            catch (MetricCreationException e)
            {
                LOG.error(strings[6], e);
            }
            catch (MetricException e)
            {
                LOG.error(strings[6], e);
            }
        }
    }

    /**
     * Replaces any running sweep with a fresh one at the default 60-second period.
     */
    public void restartSweep()
    {
        LOG.info(strings[0]);
        scheduleSweep(idleSweepSeconds);
    }

    protected void scheduleSweep(long interval)
    {

        // cancel the previously scheduled sweep task
        if (sweepTask != null)
        {
            // Passing false lets a run already in progress finish instead of interrupting it.
            sweepTask.cancel(false);
        }
        DiagnosticsTask task = new DiagnosticsTask(this, interval);

        // The first run comes after one full interval; for example, with 60 seconds the runs fall
        // at 60, 120 and 180 seconds.
        sweepTask = scheduler.scheduleAtFixedRate(task, interval, interval, AgentTimeUnit.SECONDS);
    }

    /**
     * The caller's key and the per-call info only feed the counters; the returned name depends on
     * the exit point type and subtype alone.
     */
    public String resolveExitCall(String key, ExitCallInfo exitInfo)
    {
        ensureCounterRegistered();

        // With 51 distinct keys stored, every later call, known key or not, is recorded under the
        // single overflow key, so the map grows by at most one more entry.
        if (entryCache.get().size() > MAX_ENTRIES)
            key = strings[5];

        ExitCallKey cachedData = entryCache.get().get(key);

        if (cachedData == null)
        {
            cachedData = new ExitCallKey(this, key, exitInfo);
            entryCache.get().put(key, cachedData);
        }
        // Increments the per-key counter on every call, including the one that created the entry.
        cachedData.counter.increment();
        // Skipped while registration has failed, so the aggregate can undercount when the per-key
        // counters do not.
        if (exitCallCounter != null)
            exitCallCounter.add(1l);

        TransactionExitPointType exitPointType = exitInfo.getExitPointType();
        String exitPointSubtype = exitInfo.getExitPointSubtype();

        return agentContext.getExitPointManager().getNameResolver().resolveName(exitPointType, exitPointSubtype);
    }


    /**
     * Checks only the entry-point map; the exit-call map is not considered.
     */
    public boolean isBelowLimit()
    {
        return exitCallCache.get().size() <= MAX_ENTRIES;
    }



    public TransactionInfo resolveEntryPoint(String tierName, BusinessTransactionType btType, boolean incrementHit)
    {

        // Past the cap, both the tier and the type are replaced, so every later request shares one
        // counter.
        if (exitCallCache.get().size() > MAX_ENTRIES)
        {
            tierName = strings[4];
            btType = AgentKernelLoader.getKernel().getDefaultBusinessTransactionType();
        } 
        if (btType == null)
            btType = AgentKernelLoader.getKernel().getDefaultBusinessTransactionType();

        // A null type contributes nothing, so tier "A" with no default type gives the key "A".
        String compositeKey = tierName + (btType != null ? btType.toString() : "");

        BusinessTransactionCounter dto = exitCallCache.get().get(compositeKey);
        if (dto == null)
        {
            dto = new BusinessTransactionCounter(tierName, btType);
            exitCallCache.get().put(compositeKey, dto);
        } else
            dto.increment();

        if (LOG.isDebugEnabled())
            LOG.debug(strings[2] + compositeKey
                    + strings[1]
                    + dto.getCount() + "");

        BusinessTransactionService easvs = TransactionMonitorService.getInstance().getBusinessTransactionService();
        TransactionEntryPointType serviceType = AgentKernelLoader.getKernel().getDefaultEntryPointType();
        // The lookup name and the null third argument do not vary with the tier or type counted
        // above.
        TransactionInfo cachedInfo = easvs.getTransaction(strings[3],
                serviceType,
                null);

        if (cachedInfo != null)
        {
            return cachedInfo;
        }

        // Tried only when the plain lookup finds nothing.
        cachedInfo = easvs.discoverTransaction(strings[3],
                serviceType,
                null,
                null);

        if (cachedInfo != null)
        {
            return cachedInfo;
        }

        // When incrementHit is false a named transaction is created; otherwise a discovered one,
        // each tied to this instance and the service component id.
        if (!incrementHit)
            return easvs.getOrCreateNamedTransaction(strings[3], null, serviceType, btType, this, TransactionMonitorService.getComponentId());

        return easvs.getOrCreateDiscoveredTransaction(strings[3], null, serviceType, btType, this, TransactionMonitorService.getComponentId());
    }


    /**
     * Shifts the local clock by the configuration channel's skew; for example, clock 1000 with a
     * positive magnitude of 30 gives 1030, and a negative one gives 970.
     */
    protected long getSkewAdjustedTime()
    {
        // fetch the skew value
        SkewInfo skewInfo = skewHandler.getSkew();

        long skewTime = Clock.currentTime();
        if (skewInfo.positive)
        {
            skewTime += skewInfo.magnitude;
        }
        else
        {
            skewTime -= skewInfo.magnitude;
        }
        return skewTime;
    }

    // accessors for the collaborating classes of this package
    static IAtomicReference getExitCallCache(ExitCallMetrics metrics)
    {
        return metrics.exitCallCache;
    }

    static Logger getLogger()
    {
        return LOG;
    }

    static long getLastSweepTime(ExitCallMetrics metrics)
    {
        return metrics.lastSweepTime;
    }

    static AgentServices getServices(ExitCallMetrics metrics)
    {
        return metrics.services;
    }

    /**
     * Returns the value it stores so the caller can assign and use it in one expression.
     */
    static long setLastSweepTime(ExitCallMetrics metrics, long lastSweepTime)
    {
        metrics.lastSweepTime = lastSweepTime;
        return lastSweepTime;
    }

    static IAtomicReference getEntryCache(ExitCallMetrics metrics)
    {
        return metrics.entryCache;
    }




    static
    {
        // The logger name is produced by the same two helpers as the entries of strings.
        LOG = Logger.getLogger(decodeChars(encodeChars("")));

    }



    /**
     * Built once at class initialization; entries serve as log messages, the metric name and the
     * overflow keys for both maps.
     */
    private static final String strings[] = {
            decodeChars(encodeChars("")),
            decodeChars(encodeChars("")),
            decodeChars(encodeChars("")),
            decodeChars(encodeChars("")),
            decodeChars(encodeChars("")),
            decodeChars(encodeChars("")),
            decodeChars(encodeChars("")),
            decodeChars(encodeChars(""))
    };

    // strings are stored XOR-masked; these two helpers unmask them
    private static char[] encodeChars(String value)
    {
        char[] chars = value.toCharArray();
        // Only one-character input is changed here; empty and longer values pass through
        // unmodified.
        if (chars.length > 0 && chars.length < 2)
        {
            chars[0] ^= 0x18;
        }
        return chars;
    }

    private static String decodeChars(char[] chars)
    {
        for (int index = 0; index < chars.length; index++)
        {
            int mask;
            // The mask cycles every five positions; index 7, for example, gives 7 % 5 = 2 and mask
            // 38, and applying the same mask twice restores the character.
            switch (index % 5)
            {
                case 0:
                    mask = 58;
                    break;
                case 1:
                    mask = 71;
                    break;
                case 2:
                    mask = 38;
                    break;
                case 3:
                    mask = 9;
                    break;
                default:
                    mask = 24;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        // The input array is overwritten in place, and interning makes equal results share one
        // String instance.
        return new String(chars).intern();
    }
}
