/*
 * Watches heap usage with a slow repeating check and, once usage crosses the disable or warn
 * fraction of max heap, run swaps that check for a fast repeating sample task. Each sample
 * compares the young and old collection counts with a baseline taken when sampling began, and
 * rechecks usage only after a collection has occurred. A recheck can schedule a delayed agent
 * disable, post a high-memory warning, or put the transaction monitor into warning mode. Sampling
 * then ends and the slow check resumes unless the agent was marked disabled. Configuration
 * properties and transaction-monitor notifications change thresholds and flags, and start must run
 * first to load and register these.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.BaseMethodInterceptorDelegatorBoot;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.AgentEventSender;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentEventContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.IKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.MemoryStatsProvider;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigPropertySet;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceConfiguration;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.AgentEventSink;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.management.MemoryUsage;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/*
 *	JmxMemoryMonitor periodically checks the heap usage.  When
 *	a configured threshold is exceeded it samples the heap more
 *	often, and then either disables the agent or puts the
 *	transaction monitor into warning mode.
 */

public class JmxMemoryMonitor implements JavaSpecificHook, ServicePropertyListener, Observer {

    /**
     * Built once at class load by mixToString and read by index: entry 2 is the service name,
     * entries 3 to 10 are property keys, and the rest are log or event texts, with 12 and 14 used
     * as format strings.
     */
    private static final String[] messages = new String[]{mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars("")), mixToString(toMixedChars(""))};

    /**
     * The eight keys servicePropertyChanged recognizes, used both for listener registration and
     * for loadConfiguration, which applies them in this order.
     */
    private static final String[] propertyKeys = new String[]{messages[3], messages[4], messages[6], messages[9], messages[10], messages[8], messages[5], messages[7]};

    private static final Logger log = Logger.getLogger(mixToString(toMixedChars("")));

    private static final long defaultScheduleIntervalMillis = 30000L;
    private static final long defaultSampleIntervalMillis = 5L;

    private static final boolean defaultDisableOnWarn = true;
    private static final boolean defaultRestoreOnClear = true;
    /**
     * Thresholds are fractions of max heap; configuration supplies whole percents that are divided
     * by 100, so "95" becomes 0.95.
     */
    private static final float defaultDisableThreshold = 0.95f;
    private static final float defaultWarnThreshold = 0.90f;
    private static final float defaultReenableThreshold = 0.80f;
    private static final int defaultMaxCount = 500;
    private static final int defaultMaxSamples = 500;

    /**
     * Only consulted when no collection has been seen; with defaults, 500 samples at 5 ms give
     * about 2.5 s of sampling before returning to the slow check.
     */
    private int maxSampleCount;
    private final MemoryStatsProvider memoryProbe;
    private final ServiceContext agentContext;
    private long scheduleIntervalMillis;
    private long sampleIntervalMillis;
    /**
     * The slow check stays scheduled while this or warnModeEnabled is true.
     */
    private volatile boolean disableEnabled;

    // Set once the agent has been scheduled to be disabled
    private volatile boolean agentDisabled;

    // Set with server config data
    private boolean disableAgentOnLimit;
    // Usage must exceed this % of the total heap before the
    // agent is disabled due to low memory.
    private volatile float disableThreshold;

    // Usage must exceed this % of the total heap before the
    // transaction monitor goes into warning mode.
    private volatile float warnThreshold;

    // Heap usage fraction below which the agent may be re-enabled
    private volatile float reenableThreshold;

    // The actual scheduling object
    private Scheduler scheduler;

    // Monitoring scheduled status
    private boolean scheduled;
    // Number of samples taken in the current sampling period
    private volatile int sampleCount;

    // Collector counters captured at the start of the sampling period
    long[] baselineUsage;

    /**
     * Handle of the fast sampling task, null whenever cancelSampling has ended sampling.
     */
    ScheduledHandle sampleTask;
    // Whether the transaction monitor is in warning mode
    private volatile boolean warnModeEnabled;
    // The upcoming scheduled task or null if cancelled
    private ScheduledHandle scheduledTask;
    // true if sampling is currently taking place
    boolean sampleScheduled;

    /**
     * Bit flags OR-ed into checkMemoryState's result, so both can be set in one check.
     */
    private static final byte WARN_FLAG = 1;
    private static final byte DISABLE_FLAG = 2;
    /**
     * Ensures the RecordTracker listener is added at most once even if disableAgent runs
     * repeatedly.
     */
    private volatile boolean lifeCycleRegistered;
    private DisableThread disableThread;
    public static boolean debugMode;

    /**
     * Only fills in defaults; nothing is scheduled until start.
     */
    public JmxMemoryMonitor(ServiceContext context, MemoryStatsProvider memoryProbe) {
        this.disableAgentOnLimit = defaultDisableOnWarn;
        this.disableEnabled = true;
        this.disableThreshold = defaultDisableThreshold;
        this.warnThreshold = defaultWarnThreshold;
        this.reenableThreshold = defaultReenableThreshold;
        this.scheduleIntervalMillis = defaultScheduleIntervalMillis;
        this.sampleIntervalMillis = defaultSampleIntervalMillis;
        this.maxSampleCount = defaultMaxSamples;

        this.agentContext = context;
        this.memoryProbe = memoryProbe;
    }

    /**
     * setDisableEnabled schedules the slow check with the default interval before configuration
     * loads, so a loaded interval only affects later scheduling, while a loaded disable flag of
     * false cancels it again.
     */
    public void start() {
        // Apply the current setting, load the configuration and register for config changes.
        setDisableEnabled(disableEnabled);

        loadConfiguration();
        this.agentContext.getAgentKernel().getConfigManager().registerConfigPropertyChangeListener(messages[2], propertyKeys, this);

        TransactionMonitor txMonitor = TransactionMonitorService.getTransactionMonitor();
        txMonitor.registerObserver(this);

        // Replays a warning mode that was already active before registration so warnModeEnabled
        // starts in step with the transaction monitor.
        if (txMonitor.isInWarningMode()) {
            update(null, true);
        }
    }

    /**
     * Each present key goes through servicePropertyChanged, so startup and live changes share one
     * parsing path; a missing configuration, property set or value map leaves all defaults
     * untouched.
     */
    private void loadConfiguration() {
        boolean dbg = debugMode;
        ServiceConfiguration svcConfig = JavaAgent.getInstance().getKernel().getConfigManager().getServiceConfig(messages[2]);
        if (svcConfig != null) {
            ConfigPropertySet props = svcConfig.getPropertySet();
            if (props != null) {
                Map pValues = props.getValues();
                if (pValues != null) {
                    for (String key : propertyKeys) {
                        String value = (String) pValues.get(key);
                        if (value != null) {
                            servicePropertyChanged(messages[2], key, value);
                        }
                        if (dbg) break;
                    }
                }
            }
        }
    }

    /**
     * Ignores other services; each key updates one field, with the current value passed as the
     * fallback for boolean and long parsing.
     */
    public synchronized void servicePropertyChanged(String serviceName, String propName, String propValue) {
        boolean dbg = debugMode;
        if (serviceName.equals(messages[2])) {
            if (propName.equals(messages[10])) {
                // Only an actual change calls setDisableEnabled, which schedules or cancels the
                // slow check.
                boolean newSetting = StringUtil.parseBoolean(propValue, this.disableEnabled);
                if (this.disableEnabled != newSetting) {
                    setDisableEnabled(newSetting);
                }
                if (!dbg) return;
            }
            if (propName.equals(messages[3])) {
                this.disableAgentOnLimit = StringUtil.parseBoolean(propValue, this.disableAgentOnLimit);
                if (!dbg) return;
            }
            if (propName.equals(messages[4])) {
                // The interval is read only when scheduleMonitor creates a task, so an already
                // scheduled check keeps its old period.
                this.scheduleIntervalMillis = StringUtil.parseLong(propValue, this.scheduleIntervalMillis);
                if (!dbg) return;
            }
            if (propName.equals(messages[6])) {
                this.sampleIntervalMillis = StringUtil.parseLong(propValue, this.sampleIntervalMillis);
                if (!dbg) return;
            }
            if (propName.equals(messages[9])) {
                // Negative results are ignored and values over 100 are not rejected, so "120"
                // yields 1.2.
                int i = StringUtil.parseInt(propValue);
                if (i >= 0) this.disableThreshold = (i / 100f);
                if (!dbg) return;
            }
            if (propName.equals(messages[8])) {
                int i = StringUtil.parseInt(propValue);
                if (i >= 0) this.warnThreshold = (i / 100f);
                if (!dbg) return;
            }
            if (propName.equals(messages[5])) {
                int i = StringUtil.parseInt(propValue);
                // Zero is accepted, making the first sample without a collection end sampling.
                if (i >= 0) this.maxSampleCount = i;
                if (!dbg) return;
            }
            if (propName.equals(messages[7])) {
                int i = StringUtil.parseInt(propValue);
                if (i >= 0) this.reenableThreshold = (i / 100f);
            }
        }
    }

    /**
     * The slow check is cancelled only when both the disable check and warn mode are off;
     * otherwise it is (re)scheduled.
     */
    synchronized void setDisableEnabled(boolean enabled) {
        this.disableEnabled = enabled;
        if (enabled || warnModeEnabled) {
            scheduleMonitor(false);
            if (!debugMode) return;
        }
        cancelMonitor(false);
    }

    /**
     * Returns early while already scheduled, sampling, or disabled, which prevents duplicate
     * tasks; sampleMemory therefore clears sampling before calling this.
     */
    synchronized void scheduleMonitor(boolean scheduleNextSampling) {
        if (scheduled || sampleScheduled || agentDisabled) {
            return;
        }
        if (scheduler == null) getScheduler();
        // The first check runs one full interval after scheduling, 30000 ms by default.
        scheduledTask = scheduler.scheduleRepeating(this, this.scheduleIntervalMillis, this.scheduleIntervalMillis, AgentTimeUnit.MILLISECONDS);
        scheduled = true;
        if (!scheduleNextSampling) {
            log.info(messages[16]);
            if (!debugMode) return;
        }
        if (log.isDebugEnabled()) {
            log.debug(messages[15]);
        }
    }

    /**
     * Acts only while scheduled; cancel(false) leaves a check in progress running, which matters
     * because run calls this from inside that check.
     */
    private synchronized void cancelMonitor(boolean doCancelNextSampling) {
        if (scheduled) {
            if (scheduledTask != null) {
                scheduledTask.cancel(false);
                scheduledTask = null;
            }
            scheduled = false;
            if (!doCancelNextSampling) {
                log.info(messages[24]);
                if (!debugMode) return;
            }
            if (log.isDebugEnabled()) log.debug(messages[25]);
        }
    }

    /**
     * Fetched lazily on first need; several callers ignore the return value and rely on the field
     * being set.
     */
    private synchronized Scheduler getScheduler() {
        if (this.scheduler == null) {
            this.scheduler = AgentConfigFacade.getServices();
        }
        return this.scheduler;
    }

    /**
     * Compares used bytes with max times the threshold truncated to long: with max 1,000,000 and
     * threshold 0.95 the limit is 950,000, so used 950,000 sets DISABLE_FLAG. Each test runs only
     * when its own flag is on, and null usage returns 0.
     */
    private byte checkMemoryState() {
        byte action = 0;
        MemoryUsage mem = memoryProbe.getHeapUsage();
        if (mem != null) {
            if (log.isTraceEnabled()) {
                log.trace(messages[20] + Long.toString(mem.getUsed()) + messages[23] + Long.toString(mem.getMax()));
            }
            long max = mem.getMax();
            long used = mem.getUsed();

            if (disableEnabled) {
                double thresh = max * this.disableThreshold;
                if (used >= (long) thresh) {
                    if (log.isDebugEnabled()) log.debug(messages[22]);
                    action = (byte) (action | DISABLE_FLAG);
                }
            }
            if (warnModeEnabled) {
                double thresh = max * this.warnThreshold;
                if (used >= (long) thresh) {
                    if (log.isDebugEnabled()) {
                        log.debug(messages[21]);
                    }
                    action |= WARN_FLAG;
                }
            }
        }

        return action;
    }

    /**
     * Young count first, then old; sampleMemory compares the two arrays index by index.
     */
    private long[] captureBaseline() {
        return new long[]{memoryProbe.getYoungCollectionCount(), memoryProbe.getOldCollectionCount()};
    }

    /**
     *  Periodic check; once a threshold is crossed, switches to fast sampling.
     */
    public synchronized void run() {
        // With both checks off this does nothing; a zero result returns early and keeps the slow
        // check as it is.
        if (disableEnabled || warnModeEnabled) {
            byte result = checkMemoryState();
            if (result == 0) {
                return;
            } else {
                // Taken before sampling so that usage is rechecked only after at least one
                // collection has run since the crossing.
                this.baselineUsage = captureBaseline();
                if (log.isDebugEnabled()) {
                    log.debug(messages[11]);
                }

                if (this.scheduler == null) getScheduler();

                this.sampleCount = 0;
                this.sampleTask = this.scheduler.scheduleRepeating(new JmxMemorySampleTask(this), this.sampleIntervalMillis, this.sampleIntervalMillis, AgentTimeUnit.MILLISECONDS);
                this.sampleScheduled = true;
            }
            // The slow check is stopped while sampling runs; sampleMemory reschedules it when
            // sampling ends.
            cancelMonitor(true);
        }
    }

    synchronized void sampleMemory() {
        boolean dbg = debugMode;
        ++this.sampleCount;

        long[] samples = captureBaseline();

        // A rise in either collector's count since the baseline triggers a recheck of usage after
        // that collection.
        if (samples[0] > baselineUsage[0] || samples[1] > baselineUsage[1]) {
            byte result = checkMemoryState();
            // With disableAgentOnLimit set, this posts an error event, schedules the disable task
            // 60 seconds ahead and marks the agent disabled; otherwise it only posts a warning.
            if ((result & DISABLE_FLAG) > 0) {
                if (disableAgentOnLimit) {
                    log.error(messages[18]);
                    postEvent(new AgentEventData(Clock.currentTime(), NotificationSeverity.ERROR, EventType.AGENT_EVENT, null, messages[17]));

                    if (this.scheduler == null) {
                        getScheduler();
                    }
                    this.scheduler.schedule(new JmxAgentDisableTask(this), 60L, AgentTimeUnit.SECONDS);
                    // Marking the agent disabled blocks the warning action below and any
                    // rescheduling of the slow check.
                    this.agentDisabled = true;
                    if (dbg) {
                        warnHighMemory();
                    }
                } else {
                    warnHighMemory();
                }
            }
            // After entering transaction-monitor warning mode, the local flag is cleared; a later
            // observer notification can turn it back on.
            if ((result & WARN_FLAG) > 0 && !this.agentDisabled) {
                applyWarningAction();
                this.warnModeEnabled = false;
            }
            // Any recheck ends sampling, even one that found nothing, and the slow check resumes
            // if a check is still active and the agent is not disabled.
            cancelSampling();
            if ((disableEnabled || warnModeEnabled) && !agentDisabled) {
                scheduleMonitor(true);
            }
            if (!dbg) return;
        }

        // Returns to the slow check after maxSampleCount samples without a collection;
        // scheduleMonitor itself refuses if the agent is disabled.
        if (sampleCount >= maxSampleCount) {
            log.info(messages[19]);
            cancelSampling();
            if (disableEnabled || warnModeEnabled) scheduleMonitor(true);
        }
    }

    /**
     * Not synchronized itself; it is called only from synchronized methods, and cancel(false) lets
     * the sample currently running finish.
     */
    private void cancelSampling() {
        if (sampleTask != null) {
            sampleTask.cancel(false);
        }
        sampleTask = null;
        sampleScheduled = false;
    }

    /**
     * Runs from JmxAgentDisableTask after the delay: stops services and starts a DisableThread
     * with the probe, and sets the interceptor flag to disabled even when no kernel or lifecycle
     * manager is available.
     */
    synchronized void disableAgent() {
        IKernel aK = JavaAgent.getInstance().getKernel();
        if (aK != null) {
            LifeCycleManager lcManager = aK.getLifeCycleManager();
            if (lcManager != null) {
                if (!lifeCycleRegistered) {
                    lcManager.addListener(new RecordTracker(this));
                    lifeCycleRegistered = true;
                }
                lcManager.stopServices();

                // Each call replaces the reference; clearDisableThread only clears the thread it
                // is handed if that thread is still current.
                disableThread = new DisableThread(this, lcManager, memoryProbe);
                disableThread.start();
            }
        }
        BaseMethodInterceptorDelegatorBoot.setAgentDisabled(true);
    }

    private void warnHighMemory() {
        log.warn(messages[0]);
        postEvent(new AgentEventData(Clock.currentTime(), NotificationSeverity.WARN, EventType.AGENT_EVENT, null, messages[1]));
    }

    /**
     * Builds a fresh sender per event; the context given to the constructor must also be an
     * AgentEventContext or the cast throws ClassCastException.
     */
    void postEvent(AgentEventData data) {
        AgentEventSink sink = AgentConfigFacade.getServices();
        AgentEventSender eventSender = new AgentEventSender(data, (AgentEventContext) this.agentContext, sink);
        eventSender.send();
        if (log.isDebugEnabled()) log.debug(messages[13]);
    }

    /**
     * Observer callback from the transaction monitor; only Boolean arguments count, and re-running
     * setDisableEnabled makes scheduling follow warn mode, so warn true with disable off still
     * schedules the check.
     */
    public synchronized void update(Observable o, Object arg) {
        if (arg instanceof Boolean) {
            warnModeEnabled = ((Boolean) arg).booleanValue();
            log.info(String.format(messages[14], Boolean.toString(warnModeEnabled)));
            setDisableEnabled(disableEnabled);
        }
    }

    private void applyWarningAction() {
        sendHighMemoryWarning();
        TransactionMonitorService.enterWarningMode();
    }

    /**
     * The percent in the message is warnThreshold times 100, truncated to int.
     */
    private void sendHighMemoryWarning() {
        postEvent(new AgentEventData(Clock.currentTime(), NotificationSeverity.WARN, EventType.AGENT_EVENT,
                null, String.format(messages[12], Integer.valueOf((int) (100f * this.warnThreshold)))));
    }

    public float getReenableThreshold() {
        return reenableThreshold;
    }

    /**
     * The identity check keeps an older thread that finishes late from clearing a newer one.
     */
    synchronized void clearDisableThread(DisableThread disableWaitThread) {
        if (disableThread == disableWaitThread) disableThread = null;
    }

    /**
     * These static accessors give classes in this package access to private fields without
     * synchronization; the setters return the value they set.
     */
    static boolean isAgentDisabled(JmxMemoryMonitor jmMonitor) {
        return jmMonitor.agentDisabled;
    }

    static boolean setAgentDisabled(JmxMemoryMonitor jmMonitor, boolean adisabled) {
        jmMonitor.agentDisabled = adisabled;
        return adisabled;
    }

    static boolean isDisableEnabled(JmxMemoryMonitor jmMonitor) {
        return jmMonitor.disableEnabled;
    }

    static DisableThread getDisableThread(JmxMemoryMonitor jmMonitor) {
        return jmMonitor.disableThread;
    }

    static DisableThread setDisableThread(JmxMemoryMonitor jmMonitor, DisableThread dThread) {
        jmMonitor.disableThread = dThread;
        return dThread;
    }

    /**
     * A one-character input gets an extra XOR on its character; longer or empty input is returned
     * unchanged.
     */
    private static char[] toMixedChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ (char) 44);
        }
        return chars;
    }

    /**
     * XORs each character in place with a key that repeats every five positions, then returns the
     * interned string.
     */
    private static String mixToString(char[] chars) {
        for (int i = 0, max = chars.length; i < max; i++) {
            chars[i] = (char) (chars[i] ^ (char) (i % 5 == 0 ? 109 : i % 5 == 1 ? 10 :
                    i % 5 == 2 ? 100 : i % 5 == 3 ? 69 : 44));
        }
        return new String(chars).intern();
    }
}
