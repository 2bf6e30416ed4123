package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.config.xml.AppAgentConfiguration;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.HotspotRecorder;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotProperties;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallRecordingConfig;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AsyncTransactionTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CurrentTransactionState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.DataContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.SavedTransactionState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExecutionTimer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionConfigHolder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionDiscoveryService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorInfoProviderHolder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorInfoProviderMBean;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionReporter2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCache;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BusinessTransactionAggregator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.EndToEndMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ErrorMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BusinessTransactionMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCallCounters;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointMetricsRegistry2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsRecorder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.TransactionErrorMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorCaptureService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMContextApi;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcCacheMaps;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.EndpointEventQueue;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.EndpointThrottle;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ThrottlePolicy;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles.PercentileMethod;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.AsyncTransactionConfig;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTURLConfig;
import com.fenvetra.ee.rest.controller.request.AsyncTransactionConfigs;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.collections.bounded.BoundedConcurrentQueue;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.javaspecific.SynchronizedHolder;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.string.StringUtil;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ThresholdsProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCallMetricsService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRuleRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ExceptionFilter;
import com.fenvetra.ee.rest.controller.request.ExcludedBT;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.WeakHashMap;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.LongAdder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.TransactionLimits;

/**
 * The transaction monitor of an agent: it holds the services it was started with, the transaction state of each
 * thread, the transaction settings that the controller sends and the limits of business transactions and entry
 * points. The static flags switch the alternative paths of the monitoring code.
 */
public class TransactionMonitor implements TransactionMonitorContext, TransactionMonitorRuntime {
    /**
     * Static, so every monitor in the process shares them; volatile, so a change is seen by all
     * threads without locking.
     */
    public static volatile boolean debugEnabled;
    public static volatile boolean devMode;
    public static volatile boolean strictMode;
    public static volatile boolean controlFlag;
    public static volatile boolean continueFlow;
    public static volatile boolean branchFlag;
    public static volatile boolean alternateFlow;
    public static volatile boolean flowFlag;
    public static volatile boolean remapNewContexts;
    public static volatile boolean singleIteration;
    public static volatile boolean pc;

    /**
     * Each constructor sets this after the field initializers have run, so getInstance returns the
     * last monitor built. It is null before any monitor exists.
     */
    private static volatile TransactionMonitor instance;
    /**
     * Set only by register. Every method below that reads it throws a NullPointerException while
     * it is still null.
     */
    private static volatile TransactionRegistry registry;

    /**
     * These can change at runtime through their holders. transactionLimit backs
     * getTransactionLimit and getMaxTransactionCount; maxBusinessTransactions is the bound that
     * isTransactionLimitReached checks.
     */
    public final SynchronizedHolder<Integer> transactionLimit = new SynchronizedHolder<Integer>(200);
    public final SynchronizedHolder<Integer> maxBusinessTransactions = new SynchronizedHolder<Integer>(200);
    public final SynchronizedHolder<Integer> maxEntryPoints = new SynchronizedHolder<Integer>(500);

    /**
     * Each thread gets its own ThreadTransactionState on first use, so getInvocationContext never
     * returns null. The casts to ThreadTransactionState below rely on no other value being set.
     */
    private final ThreadLocal<InvocationContext> invocationContexts = new ThreadLocal<InvocationContext>() {
        @Override
        protected InvocationContext initialValue() {
            return new ThreadTransactionState();
        }
    };
    /**
     * Copy-on-write, so disable can iterate while another thread registers maps, with no lock and
     * no ConcurrentModificationException.
     */
    private final List<JdbcCacheMaps> cacheMaps = new CopyOnWriteArrayList<JdbcCacheMaps>();
    private final Map<String, String> settings = new ConcurrentHashMap<String, String>();
    /**
     * Observable notifies nobody unless setChanged was called. Marking the change first makes
     * every call reach the observers.
     */
    private final Observable warningMode = new Observable() {
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    };

    private ServiceContext serviceContext;
    private AgentContext agentContext;
    private AgentServices agentServices;
    private SnapshotContext snapshotContext;
    private IConfigManager configManager;
    private BciEngineContext bciEngineContext;
    private Scheduler scheduler;
    private ExitCallMetrics transactionFactory;
    private ErrorCaptureService errorCaptureService;
    private MetricsRecorder metricsRecorder;
    private final ExitCallReporter exitCallReporter = new ExitCallReporter();
    private final ErrorMetrics errorMetrics = new ErrorMetrics();
    private final TransactionErrorMetrics transactionErrorMetrics = new TransactionErrorMetrics();
    private ConfigData configData;
    /**
     * Starts enabled. isEnabled also holds while forceEnabled is set, but isPaused reads this flag
     * alone.
     */
    private volatile boolean enabled = true;
    private volatile boolean forceEnabled;
    private volatile boolean inWarningMode;
    private volatile boolean correlationErrorLogged;
    private volatile boolean pojoMonitoringEnabled;
    private volatile boolean defaultMode;
    private final TransactionLimitConfig limitConfig = new TransactionLimitConfig();
    /**
     * The pool is sized from the limit once, here, before any setter of limitConfig has run, so a
     * later setCallGraphLimit does not reach it.
     */
    private final BoundedConcurrentQueue<Object> callGraphPool = new BoundedConcurrentQueue<Object>(limitConfig.getCallGraphLimit());
    /**
     * Empty until setExitPointInterceptors runs; getExitPointConfig pads it to one slot per exit
     * point type.
     */
    private ExitPointInterceptor[] exitPointInterceptors = new ExitPointInterceptor[0];
    private SafeMap<String, ExitPointInterceptor> customExitPointInterceptors = new SafeMap<String, ExitPointInterceptor>();

    public TransactionMonitor() {
        // Registers this monitor as the shared instance; a second monitor replaces the first for
        // all static callers.
        instance = this;
    }

    public static TransactionMonitor getInstance() {
        return instance;
    }

    /**
     * Registers the registry of business transactions that this monitor reports into.
     */
    public static void register(TransactionRegistry transactionRegistry) {
        registry = transactionRegistry;
    }

    /**
     * @return what creates the transactions that the registry does not name: the overflow and unregistered ones
     */
    public ExitCallMetrics getTransactionFactory() {
        return transactionFactory;
    }

    public static TransactionRegistry getTransactionRegistry() {
        return registry;
    }

    /**
     * @return the business transactions of the agent, as the registry that reports them holds them
     */
    public TransactionRegistry getBusinessTransactionService() {
        return registry;
    }

    public void initialize(ServiceContext serviceContext, AgentContext agentContext, AgentServices agentServices,
                           SnapshotContext snapshotContext, IConfigManager configManager,
                           BciEngineContext bciEngineContext, Scheduler scheduler) {
        // The contexts are stored first, and the services built below are handed this monitor.
        this.serviceContext = serviceContext;
        this.agentContext = agentContext;
        this.agentServices = agentServices;
        this.snapshotContext = snapshotContext;
        this.configManager = configManager;
        this.bciEngineContext = bciEngineContext;
        this.scheduler = scheduler;
        this.transactionFactory = new ExitCallMetrics(agentContext, agentServices, configManager, this, scheduler);
        this.errorCaptureService = new ErrorCaptureService(bciEngineContext, configManager, agentServices, this);
        // The error service starts as soon as it is built, before the metrics recorder and the
        // registry exist.
        this.errorCaptureService.start();
        this.metricsRecorder = new MetricsRecorder(agentContext);
        // The new registry is not assigned here; the registry field changes only through register.
        new TransactionRegistry(getConfigurationChannel(), new TransactionReporter2(), scheduler,
                new ExitCallCache(this, null), this);
    }

    private final DiscoveryTracker discoveryTracker = new DiscoveryTracker();
    private final TransactionNotifier transactionNotifier = new TransactionNotifier();

    public DiscoveryTracker getDiscoveryTracker() {
        return discoveryTracker;
    }

    public TransactionNotifier getTransactionNotifier() {
        return transactionNotifier;
    }

    /**
     * @return the recorder of the information points' metrics
     */
    public MetricsRecorder getMetricsRecorder() {
        return metricsRecorder;
    }

    public ErrorMetrics getErrorMetrics() {
        return errorMetrics;
    }

    public TransactionErrorMetrics getTransactionErrorMetrics() {
        return transactionErrorMetrics;
    }

    public ExitCallReporter getExitCallReporter() {
        return exitCallReporter;
    }

    /**
     * @return runs the monitor's background tasks on its scheduler
     */
    public Executor getTaskExecutor() {
        // Each task is scheduled once with a 0 ms delay. The method reference reads the task at
        // once, so a null task throws a NullPointerException in execute.
        return task -> scheduler.scheduleOnce(task::run, 0, AgentTimeUnit.MILLISECONDS);
    }

    public TransactionInfo getTransaction(long transactionId) {
        return registry.getTransactionById(transactionId);
    }

    private final CallRecorder callRecorder = new CallRecorder();
    private ExitPointMetricsRegistry2 exitPointMetrics;

    /**
     * @return the exit call records that the agent API opened and that are not finished yet
     */
    public CallRecorder getCallRecorder() {
        return callRecorder;
    }

    /**
     * @return the metrics of the exit points and cross-application calls, once the monitor is initialized
     */
    public synchronized ExitPointMetricsRegistry2 getExitPointMetrics() {
        // Built on the first call after initialize has set agentContext. Earlier calls return null
        // and cache nothing, and the method lock keeps it to a single registry.
        if (exitPointMetrics == null && agentContext != null) {
            exitPointMetrics = new ExitPointMetricsRegistry2(agentContext, this);
        }
        return exitPointMetrics;
    }

    /**
     * @return the transaction settings that the controller sent, or null before it sent any
     */
    public Map<String, String> getSettings() {
        // An empty map reads as "nothing sent yet", so an empty list of settings from the
        // controller looks the same as none.
        return settings.isEmpty() ? null : settings;
    }

    /**
     * @return whether the controller excluded the business transaction of that name and entry point type
     */
    public boolean isExcluded(String name, TransactionEntryPointType entryPointType) {
        // A linear scan of the excluded keys. A null name matches none, since equals(null) is
        // false.
        for (BusinessTransactionKey key : registry.getExcludedKeys()) {
            if (key.getEntryPointType() == entryPointType && key.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public boolean isIgnored(String transactionName, TransactionEntryPointType entryPointType) {
        return isExcluded(transactionName, entryPointType);
    }

    /**
     * @return whether the controller excluded a business transaction of that name, whatever its entry point type
     */
    public boolean isTransactionExcluded(List<BackendRule> exitPoints, String transactionName) {
        // Unlike isExcluded, any entry point type matches, and the exit points are not looked at.
        for (BusinessTransactionKey key : registry.getExcludedKeys()) {
            if (key.getName().equals(transactionName)) {
                return true;
            }
        }
        return false;
    }

    public int getMaxTransactionCount() {
        return getTransactionLimit();
    }

    /**
     * @return whether the registry holds as many business transactions as the agent may have
     */
    public boolean isTransactionLimitReached() {
        // The limit counts as reached once the count equals the bound: 200 registered against the
        // default 200 is reached, 199 is not.
        return registry.getTransactionCount() >= maxBusinessTransactions.getValue();
    }

    public boolean isMonitoringSuspended() {
        return isPaused();
    }

    /**
     * Nothing on this agent suppresses a backend or requests the capture of a transaction by its id.
     */
    public boolean isBackendSuppressed(long backendId) {
        return false;
    }

    public boolean isCaptureRequested(long transactionId) {
        return false;
    }

    public void registerExitPoints(List<BackendRule> exitPoints) {
        TransactionCallHelper.recordLastExitCallId(exitPoints);
    }

    public Collection<Long> getTransactionIds() {
        return registry.getTransactionIdSet();
    }

    private final TransactionTracker tracker = new TransactionTracker();

    public TransactionTracker getTracker() {
        return tracker;
    }

    /**
     * @return whether the exit call maps of a thread's transaction are concurrent: unless the agent runs single
     * threaded
     */
    public boolean getJdbcStoreConfig() {
        return !AgentRuntime.getInstance().isSingleThreaded();
    }

    /**
     * @return the error service of the node: it reports the errors of the transactions
     */
    public ErrorCaptureService getErrorCaptureService() {
        return errorCaptureService;
    }

    public ErrorReporter getErrorHandler() {
        return errorCaptureService.getErrorHandler();
    }

    /**
     * @return where handlers register for the reported errors of the names they follow
     */
    public ErrorReporter getErrorRegistry() {
        return errorCaptureService.getRegistry();
    }

    public void configure(ConfigData configData) {
        this.configData = configData;
    }

    public ConfigData getConfigData() {
        return configData;
    }

    private final InflightTransactionTracker inflightTransactionTracker = new InflightTransactionTracker();
    private final AsyncTransactionTracker asyncTransactionTracker = new AsyncTransactionTracker();
    private final ThrottlePolicy throttlePolicy =
            new EndpointThrottle(new EndpointEventQueue(EndpointThrottle.DEFAULT_MAX_SIZE));

    /**
     * @return the correlations that the entry point interceptors started and that have not ended yet
     */
    public InflightTransactionTracker getInflightTransactionTracker() {
        return inflightTransactionTracker;
    }

    /**
     * @return where the entry point interceptors put the correlations that ended, for the in-flight tracker
     */
    public Queue<CorrelationContext> getCompletionQueue() {
        return inflightTransactionTracker.getCompletionQueue();
    }

    public AsyncTransactionTracker getAsyncTransactionTracker() {
        return asyncTransactionTracker;
    }

    private final Set<TransactionContext> asyncTransactions = ConcurrentHashMap.newKeySet();

    /**
     * @return the asynchronous transactions that the correlating monitor began and that have not ended yet
     */
    public Set<TransactionContext> getAsyncTransactions() {
        return asyncTransactions;
    }

    /**
     * @return decides which service endpoints the entry point interceptors track
     */
    public ThrottlePolicy getThrottlePolicy() {
        return throttlePolicy;
    }

    public boolean isExitCallDetachEnabled() {
        return false;
    }

    public AgentDebugEventSender getDebugEventHandler() {
        return AgentDebugEventSender.getInstance();
    }

    /**
     * @return the URL collection of the transient discovery session under way, or null when none is
     */
    public TransientBTURLConfig getActiveFilter() {
        final TransactionDiscoveryService discovery = getDiscoveryService();
        // Null when there is no discovery service or its session is not active.
        return discovery != null && discovery.isActive() ? discovery.getUrlConfig() : null;
    }

    /**
     * Marks the current thread's next transaction for an instant snapshot while the transient discovery session
     * under way collects snapshots.
     */
    public void checkForSnapshotTrigger() {
        final TransactionDiscoveryService discovery = getDiscoveryService();
        if (discovery != null && discovery.isActive() && discovery.getSnapshotConfig() != null) {
            getInvocationContext().setInstantSnapshot(true);
        }
    }

    private static TransactionDiscoveryService getDiscoveryService() {
        // TransactionConfigHolder here is the one imported from the transactionmonitor package,
        // which shadows this package's class of the same name.
        final TransactionConfigHolder holder = AgentKernel.getInstance().getTransactionConfigHolder();
        // Any other holder, or none, gives null, so both callers check before use.
        return holder instanceof TransactionDiscoveryService ? (TransactionDiscoveryService) holder : null;
    }

    public void startSnapshot(CorrelationContext correlation, CallStackConfig callStackConfig) {
        snapshotContext.recordCallStack(correlation.getTransactionContext(), callStackConfig);
    }

    public void processSnapshot(CorrelationContext correlation, HotspotRecorder recorder) {
        snapshotContext.recordResult(correlation.getTransactionContext(), recorder);
    }

    public static void finalizeSnapshot(CorrelationContext correlation) {
        // Static, so it goes through the shared instance; it throws a NullPointerException before
        // any monitor is built.
        instance.snapshotContext.onTransactionEnd(correlation.getTransactionContext());
    }

    public void completeSnapshot(CorrelationContext correlation) {
        snapshotContext.finishTransaction(correlation.getTransactionContext());
    }

    /**
     * Hands the ended transaction of the correlation, which took no snapshot, to the snapshot service to report.
     */
    public void reportTransaction(CorrelationContext correlation, long transactionId) {
        submitTransaction(correlation.getTransactionContext());
    }

    /**
     * @return whether the correlation's transaction summary is kept: for the transactions that take a snapshot
     */
    public boolean shouldRecordSummary(CorrelationContext correlation) {
        return correlation.isSnapshotEnabled();
    }

    /**
     * Has the snapshot service follow the transaction that continues a caller's, when the caller names a snapshot
     * type.
     */
    public void applySnapshotType(TransactionContext context, String snapshotType) {
        if (snapshotType != null) {
            // A null snapshot type leaves the transaction unfollowed.
            snapshotContext.startTransaction(context);
        }
    }

    /**
     * Has the snapshot service record the call stack of the transaction, with the given settings.
     */
    public void requestCallStack(TransactionContext context, CallStackConfig callStackConfig) {
        snapshotContext.recordCallStack(context, callStackConfig);
    }

    public boolean isHttpDetailEnabled() {
        return false;
    }

    private final EndToEndMetrics endToEndMetrics = new EndToEndMetrics();
    private final BusinessTransactionAggregator businessTransactionAggregator = new BusinessTransactionAggregator();

    public EndToEndMetrics getEndToEndMetrics() {
        return endToEndMetrics;
    }

    public BusinessTransactionAggregator getBusinessTransactionAggregator() {
        return businessTransactionAggregator;
    }

    /**
     * Hands a transaction that the stall detector gave up on to the snapshot service, which reports it.
     */
    public void recordAbandoned(TransactionContext context, ExecutionTimer timer) {
        submitTransaction(context);
    }

    private final SafeMap<TransactionContext, ExecutionTimer> activeTransactions =
            new SafeMap<TransactionContext, ExecutionTimer>();

    /**
     * @return the timer of the transaction, started when the transaction became a thread's current one, or null
     */
    public ExecutionTimer getExecutionTimer(TransactionContext context) {
        return activeTransactions.get(context);
    }

    private void stopTimer() {
        // Finds the timer by the thread's entry point, so this must run before that entry point is
        // reset.
        final TransactionContext context = invocationContexts.get().getEntryPoint();
        if (context != null) {
            activeTransactions.remove(context);
        }
    }

    public ExitCallReporter getExitPointReporter() {
        return exitCallReporter;
    }

    /**
     * Counts the ended correlation on the information provider: as a transaction started here, or as one that
     * continued a transaction of another thread or tier.
     */
    public void onCorrelationEnded(boolean createdTransaction) {
        final TransactionMonitorInfoProviderHolder provider = TransactionMonitorService.getInfoProvider();
        // Any other provider, or none, counts nothing.
        if (provider instanceof TransactionMonitorInfoProviderMBean) {
            if (createdTransaction) {
                ((TransactionMonitorInfoProviderMBean) provider).incrementNumberOfStartedTransactions(1);
            } else {
                ((TransactionMonitorInfoProviderMBean) provider).incrementNumberOfContinuingTransactions(1);
            }
        }
    }

    public ServiceContext getServiceContext() {
        return serviceContext;
    }

    public ServiceContext getKernel() {
        return serviceContext;
    }

    /**
     * @return the metrics service of the agent
     */
    public AgentContext getMetricService() {
        return agentContext;
    }

    public AgentServices getAgentServices() {
        return agentServices;
    }

    public SnapshotContext getSnapshotContext() {
        return snapshotContext;
    }

    public SnapshotContext getSnapshotService() {
        return snapshotContext;
    }

    /**
     * @return the snapshot service, which collects the exit calls of the transactions' snapshots
     */
    public SnapshotContext getSnapshotCollector() {
        return snapshotContext;
    }

    public IConfigManager getConfigManager() {
        return configManager;
    }

    public IConfigurationChannel getConfigurationChannel() {
        // Throws a NullPointerException until initialize has set configManager.
        return configManager.getIConfigChannel();
    }

    /**
     * @return the configuration channel, which names the application, tier and node of the agent
     */
    public IConfigurationChannel getAgentIdentity() {
        return getConfigurationChannel();
    }

    /**
     * @return the agent configuration that the configuration channel is, with the server it runs in
     */
    public AppAgentConfiguration getServerInfo() {
        // Null before initialize, or when the channel is not an AppAgentConfiguration.
        final IConfigurationChannel channel = configManager != null ? configManager.getIConfigChannel() : null;
        return channel instanceof AppAgentConfiguration ? (AppAgentConfiguration) channel : null;
    }

    /**
     * @return the agent configuration, which names the host that the agent runs on
     */
    public AppAgentConfiguration getHostInfo() {
        return getServerInfo();
    }

    /**
     * @return the agent configuration, which tells whether the node is registered with the controller
     */
    public AppAgentConfiguration getControllerService() {
        return getServerInfo();
    }

    private final Map<String, Object> nameCache = new ConcurrentHashMap<String, Object>();
    private final LongAdder crossAppCounter = new LongAdder();
    private final ExitCallCounters eventTracker = new ExitCallCounters();
    private final ExitCallCounters analyticsCollector = new ExitCallCounters();
    private final ExitCallCounters snapshotExitCallStats = new ExitCallCounters();
    private volatile ExitPointConfig exitPointConfig;
    private volatile ExitPointInterceptor[] exitPointConfigInterceptors;
    private volatile BusinessTransactionMetrics exitCallAggregator;

    /**
     * @return the exit point settings (the exit point groups, detectors and snapshots), made from the transaction
     * settings and the exit point interceptors (one slot per exit point type) on first use and again when the
     * interceptors change
     */
    public ExitPointConfig getExitPointConfig() {
        // Double-checked: both fields are volatile, so the unlocked read sees a fully built
        // config. The != compares references, so only a new array from setExitPointInterceptors
        // causes a rebuild, not a change to the elements of the current array.
        if (exitPointConfig == null || exitPointConfigInterceptors != exitPointInterceptors) {
            // This is the same lock as getExitPointMetrics and the other lazy builds in this
            // class.
            synchronized (this) {
                if (exitPointConfig == null || exitPointConfigInterceptors != exitPointInterceptors) {
                    exitPointConfigInterceptors = exitPointInterceptors;
                    // The copy has at least one slot per TransactionExitPointType, padded with
                    // null. With 3 interceptors and 8 types, for example, it has 8 slots and the
                    // last 5 are null; a longer array keeps its own length.
                    exitPointConfig = new ExitPointConfig(settings, Arrays.copyOf(exitPointInterceptors,
                            Math.max(exitPointInterceptors.length, TransactionExitPointType.values().length)));
                }
            }
        }
        return exitPointConfig;
    }

    /**
     * @return the node's metrics of all its exit calls, the business transactions' calls and those outside any
     */
    public BusinessTransactionMetrics getExitCallAggregator() {
        if (exitCallAggregator == null) {
            synchronized (this) {
                if (exitCallAggregator == null) {
                    // initialize must have set agentContext first, or this throws a
                    // NullPointerException.
                    exitCallAggregator = new BusinessTransactionMetrics(agentContext.getMetricProvider());
                }
            }
        }
        return exitCallAggregator;
    }

    public ExitCallCounters getEventTracker() {
        return eventTracker;
    }

    public ExitCallCounters getAnalyticsCollector() {
        return analyticsCollector;
    }

    public ExitCallCounters getSnapshotExitCallStats() {
        return snapshotExitCallStats;
    }

    public LongAdder getCrossAppCounter() {
        return crossAppCounter;
    }

    /**
     * @return whether the transaction setting of that name is on
     */
    public boolean isPropertyEnabled(String name) {
        // A missing setting reads as false; only "true", in any letter case, is on.
        return Boolean.parseBoolean(settings.get(name));
    }

    /**
     * An exit call is kept for the thread's context source when all exit calls are saved, or when its transaction
     * is being snapshotted.
     */
    public boolean shouldStoreExitCall(TransactionContext transaction) {
        // isSaveAllExitCalls is always false here, so only a snapshotting transaction keeps its
        // exit calls, and a null transaction keeps none.
        return isSaveAllExitCalls() || (transaction != null && transaction.isSnapshotting());
    }

    public boolean isExitCallCacheEnabled() {
        return true;
    }

    /**
     * The monitor serves as its own configuration, backend resolver, health rule service, and
     * overflow and cross-application settings: all these getters return this.
     */
    public TransactionMonitor getConfiguration() {
        return this;
    }

    /**
     * @return the milliseconds from which the time spent reading a result set is reported as an exit call
     */
    public long getResultSetReportThreshold() {
        return TransactionMonitorService.getExitCallThreshold();
    }

    public TransactionMonitor getOverflowBackendResolver() {
        return this;
    }

    /**
     * @return the overflow backend that the calls beyond the discovered backends limit are reported under: the node
     * they go to while overflow reporting is on, none ("") otherwise
     */
    public String resolve(String nodeName, ExitCallInfo exitCallInfo) {
        // getOverflowSettings is this monitor, so overflow follows isEnabled. A monitor that is
        // not enabled, or a null node, gives the empty string, never null.
        return getOverflowSettings().isEnabled() && nodeName != null ? nodeName : "";
    }

    public TransactionMonitor db() {
        return this;
    }

    /**
     * @return the names that the exit call handlers resolved, by the handler's cache key
     */
    public Map<String, Object> getCache() {
        return nameCache;
    }

    /**
     * @return whether the current thread runs a monitored transaction
     */
    public boolean isTransactionTracked() {
        // Only a TransactionContext3 that reports itself monitored counts; null or any other
        // context is not tracked.
        return isMonitored(getCurrentTransaction());
    }

    /**
     * @return the registry of the classes whose calls the snapshots show under an entry point's name
     */
    public EntryPointRegistry getCallRegistry() {
        return getEntryPointRegistry();
    }

    public BciEngineContext getBciEngine() {
        return bciEngineContext;
    }

    public BciEngineContext getBciEngineContext() {
        return bciEngineContext;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public long getCurrentTime() {
        return Clock.now();
    }

    private final ThreadLocal<SavedTransactionState> savedStates = new ThreadLocal<SavedTransactionState>();
    /**
     * Weak keys let a payload that the application dropped take its data context with it.
     * WeakHashMap is not thread-safe, hence the synchronized wrapper. Keys match by equals, so
     * equal payloads share one context.
     */
    private final Map<Object, DataContext> activityDataContexts =
            Collections.synchronizedMap(new WeakHashMap<Object, DataContext>());

    /**
     * Keeps the current thread's transaction aside while a custom activity continues another one on it.
     */
    public void saveState() {
        // One saved state per thread; saving again overwrites the state kept before.
        savedStates.set(new SavedTransactionState(getCurrentTransaction(), getExtensionContext()));
    }

    public SavedTransactionState getSavedState() {
        // Null unless saveState ran on this thread with no restore, reset or discard after it.
        return savedStates.get();
    }

    /**
     * The activity goes on: the thread's former transaction is not given back at its end.
     */
    public void discardSavedState() {
        savedStates.remove();
    }

    /**
     * Ends the activity's transaction on the current thread and gives the thread back the saved one.
     */
    public void restoreState(TransactionContext transaction, TransactionContext context) {
        // The saved state is dropped, and the thread gets back the transaction and stage that the
        // caller passes, with no data context.
        savedStates.remove();
        final ThreadTransactionState state = (ThreadTransactionState) invocationContexts.get();
        state.setDataContext(null);
        state.setEntryPoint(transaction);
        state.setCurrentStage(context);
    }

    /**
     * Ends the activity's transaction on the current thread, which has no other to get back.
     */
    public void resetState() {
        savedStates.remove();
        final ThreadTransactionState state = (ThreadTransactionState) invocationContexts.get();
        state.setDataContext(null);
        // Unlike restoreState, no transaction is given back: the entry point is reset.
        state.resetEntryPoint();
    }

    /**
     * Continues on the current thread the transaction that produced the activity's data context.
     */
    public void continueTransaction(DataContext dataContext) {
        final ThreadTransactionState state = (ThreadTransactionState) invocationContexts.get();
        state.setDataContext(dataContext);
        // Only an ExitCallRecord carries a transaction; any other data context leaves the entry
        // point as it was.
        if (dataContext instanceof ExitCallRecord) {
            state.setEntryPoint(((ExitCallRecord) dataContext).getTransactionContext());
        }
    }

    /**
     * Attaches the data context of a produced activity to its payload, for the consumer that takes the payload.
     */
    public void attachDataContext(Object value, DataContext dataContext) {
        // Attaching to an equal payload again replaces the context attached before.
        activityDataContexts.put(value, dataContext);
    }

    /**
     * @return the data context attached to the value, or the value itself
     */
    public Object resolveValue(Object value) {
        final DataContext dataContext = activityDataContexts.get(value);
        // A value with nothing attached, null included, comes back unchanged.
        return dataContext != null ? dataContext : value;
    }

    /**
     * @return the data context for the segment that continues the transaction whose activity the value carries,
     * snapshotted with that transaction when asked; NONE when the value carries no activity
     */
    public DataContext createDataContext(Object value, boolean snapshotTransaction) {
        final DataContext attached = activityDataContexts.get(value);
        // A missing attachment, a data context of another type, and NONE itself all carry no
        // transaction.
        if (!(attached instanceof ExitCallRecord) || attached == ExitCallRecord.NONE) {
            return ExitCallRecord.NONE;
        }
        final TransactionContext transaction = ((ExitCallRecord) attached).getTransactionContext();
        // A new record is made on each call for this segment, keeping the correlation id of the
        // attached one.
        final ExitCallRecord record = new ExitCallRecord(transaction, transaction.getTransactionId(), true,
                transaction.getRequestContext());
        record.setCorrelationId(attached.getCorrelationId());
        if (snapshotTransaction) {
            record.setSnapshotMatch(transaction.getTransaction());
        }
        return record;
    }

    private final BackendConfigManager backendConfigManager = new BackendConfigManager(this);
    private volatile Set entityIds;
    private volatile Object configObjects;
    private volatile Object latestConfigObjects;
    private volatile Collection<AsyncTransactionConfig> asyncTransactionConfigs;

    /**
     * Keeps the ids of the entities that the controller's last configuration names for this node.
     */
    public void applyEntityIds(Set ids) {
        this.entityIds = ids;
    }

    /**
     * Keeps the configuration objects of the controller's last configuration change.
     */
    public void applyConfigObjects(Object configObjects) {
        this.configObjects = configObjects;
    }

    /**
     * Keeps the configuration objects of the controller's latest configuration change.
     */
    public void applyLatestConfigObjects(Object latestConfigObjects) {
        this.latestConfigObjects = latestConfigObjects;
    }

    /**
     * Keeps the asynchronous transaction configurations that the controller sent last.
     */
    public void applyAsyncTransactionConfigs(AsyncTransactionConfigs configs) {
        // configs must not be null; only its list is kept.
        this.asyncTransactionConfigs = configs.getAsyncTransactionConfigs();
    }

    /**
     * Applies the instrumentation that changed data gatherer, information point or custom exit point
     * configurations need.
     */
    public void configurationChanged() {
        if (bciEngineContext != null) {
            bciEngineContext.applyTransforms();
        }
    }

    public BackendConfigManager getBackendConfigManager() {
        return backendConfigManager;
    }

    /**
     * Forgets the entry points found under the entry point configuration that a new one replaces.
     */
    public void resetEntryPointConfig() {
        entryPointRegistry.clear();
    }

    /**
     * Names, by the service that the request calls, the business transaction that the current thread starts for it.
     */
    public void setServiceName(String serviceName) {
        getInvocationContext().setCurrentBusinessTransactionName(serviceName);
    }

    public void enable() {
        // Leaves forceEnabled as it is.
        enabled = true;
    }

    public void disable() {
        enabled = false;
        // Disabling also empties every registered JDBC cache; enable does not refill them.
        for (JdbcCacheMaps maps : cacheMaps) {
            maps.clear();
        }
    }

    public void setForceEnabled(boolean forceEnabled) {
        // Observers are told only of a real change; setting the same value again is silent.
        if (this.forceEnabled != forceEnabled) {
            this.forceEnabled = forceEnabled;
            forcedMode.notifyObservers(Boolean.valueOf(forceEnabled));
        }
    }

    public boolean isForceEnabled() {
        return forceEnabled;
    }

    public boolean isEnabled() {
        // A forced monitor therefore stays enabled after disable, while isPaused, which reads
        // enabled alone, reports it paused.
        return enabled || forceEnabled;
    }

    public boolean isDisabled() {
        return !isEnabled();
    }

    public boolean isPaused() {
        return !enabled;
    }

    /**
     * Set by the servlet monitor when it adds the ordinary POJO exit points or leaves them out.
     */
    public void setPojoMonitoringEnabled(boolean pojoMonitoringEnabled) {
        this.pojoMonitoringEnabled = pojoMonitoringEnabled;
    }

    /**
     * Set from each transaction configuration that the controller sends (its mode 0).
     */
    public void setDefaultMode(boolean defaultMode) {
        this.defaultMode = defaultMode;
    }

    public boolean isDevMode() {
        return devMode;
    }

    private final EntryPointRegistry entryPointRegistry = new EntryPointRegistry(this);

    public TransactionTracker getTransactionTracker() {
        return tracker;
    }

    public EntryPointRegistry getEntryPointRegistry() {
        return entryPointRegistry;
    }

    /**
     * Registers the business transaction that the rule names for the entry point, and names the current thread's
     * transaction by it.
     */
    public void registerEntryPoint(TransactionEntryPointType entryPointType, BusinessTransactionType transactionType,
                                   IMatchPointRule matchRule, String businessTransaction) {
        // Needs initialize and register first, since it reads the registry, the transaction
        // factory and the configuration channel.
        registry.getOrCreateCustomMatchTransaction(businessTransaction, entryPointType, transactionType,
                transactionFactory, getConfigurationChannel().getComponentID());
        getInvocationContext().setCurrentBusinessTransactionName(businessTransaction);
    }

    /**
     * @return the transaction state of the current thread
     */
    public InvocationContext getInvocationContext() {
        return invocationContexts.get();
    }

    public CurrentTransactionState getCurrentTransactionState() {
        return invocationContexts.get();
    }

    /**
     * @return the transaction that runs on the current thread, or null
     */
    public TransactionContext getCurrentTransaction() {
        return invocationContexts.get().getEntryPoint();
    }

    public boolean isMonitored(TransactionContext context) {
        return context instanceof TransactionContext3 && ((TransactionContext3) context).isMonitored();
    }

    /**
     * Makes the given transaction the one that runs on the current thread.
     */
    public void setCurrentContext(TransactionContext context) {
        ((ThreadTransactionState) invocationContexts.get()).setEntryPoint(context);
        // Only a non-null context gets a timer, started now; making the same context current again
        // restarts it.
        if (context != null) {
            activeTransactions.put(context, new ExecutionTimer(Thread.currentThread(), Clock.now(), context));
        }
    }

    public void startTransaction(TransactionInfo transactionInfo) {
        // Each call builds a new context, even for a transaction that is already current.
        setCurrentContext(new TransactionContext3(transactionInfo));
    }

    /**
     * Creates the transaction that continues, on this thread, the one that called in through the given exit points:
     * the registry's transaction for that chain under the first backend id (or this component's id), or null.
     */
    public TransactionContext createTransactionContext(List<String> backendIds, List<String> backendNames,
                                                       List<String> backendTypes, List<String> backendCallTypes,
                                                       List<String> backendRuleTypes, List<String> componentIds,
                                                       BusinessTransactionType transactionType,
                                                       TransactionEntryPointType entryPointType,
                                                       List<BackendRule> exitPoints) {
        // With no backend ids, the chain is keyed by this component's id; otherwise it is keyed by
        // the first id read as a long.
        final long id = backendIds.isEmpty() ? getConfigurationChannel().getComponentID()
                : StringUtil.toLong(backendIds.get(0));
        final TransactionInfo info = registry.getOrCreateTransactionByParams(id, exitPoints);
        // Nothing here makes the context current; registerContext does that.
        if (info == null) {
            return null;
        }
        final TransactionContext3 context = new TransactionContext3(info);
        context.setCorrelationLinks(exitPoints);
        // A copy, so later changes to the caller's list do not reach the context's backend rules.
        context.setBackendRules(new ArrayList<BackendRule>(exitPoints));
        context.setCorrelated(true);
        return context;
    }

    public void registerContext(TransactionContext transactionContext) {
        setCurrentContext(transactionContext);
    }

    public void onTransactionNotStarted() {
        clearCurrentContext();
    }

    /**
     * Hands the ended transaction to the snapshot service, which reports it.
     */
    public void submitTransaction(TransactionContext context) {
        snapshotContext.finishTransaction(context);
    }

    public void clearCurrentContext() {
        // stopTimer must come first, because it finds the timer by the entry point that the reset
        // clears.
        stopTimer();
        ((ThreadTransactionState) invocationContexts.get()).resetEntryPoint();
    }

    /**
     * Resets the transaction state of the current thread, its stage and entry points included.
     */
    public void resetInvocationState() {
        // Same order as in clearCurrentContext, for the same reason.
        stopTimer();
        ((ThreadTransactionState) invocationContexts.get()).resetAll();
    }

    public TransactionContext getTransactionContext() {
        return getCurrentTransaction();
    }

    public TransactionContext getCurrentTransactionContext() {
        return getCurrentTransaction();
    }

    /**
     * @return the context that continues a transaction of another thread or component on this thread, or null
     */
    public TransactionContext getExtensionContext() {
        return invocationContexts.get().getCurrentContext();
    }

    public TransactionContext getCurrentAsyncTransaction() {
        return getExtensionContext();
    }

    public TransactionContext getSecondaryContext() {
        return getExtensionContext();
    }

    /**
     * @return the call that runs on the current thread: its transaction, or the context continuing one
     */
    public TransactionContext getCurrentContext() {
        final TransactionContext transaction = getCurrentTransaction();
        // The thread's transaction wins; the call context stands in only when there is none.
        return transaction != null ? transaction : invocationContexts.get().getCallContext();
    }

    /**
     * Drops the transaction left on the current thread, so that an incoming correlation header starts its own.
     */
    public void prepareCorrelation() {
        clearCurrentContext();
    }

    /**
     * Drops the transaction left on the current thread, so that the one about to start takes its place.
     */
    public void prepareTransaction() {
        clearCurrentContext();
    }

    /**
     * A transaction was discovered on the current thread and is registered, but runs only once the controller
     * knows it: the thread runs none meanwhile.
     */
    public void onTransactionDiscovered() {
        onTransactionNotStarted();
    }

    /**
     * Continues, on the current thread, the transaction that an incoming correlation header names.
     *
     * @return whether a transaction was created from the header
     */
    public boolean applyCorrelationHeader(String correlationHeader) {
        // TransactionLimits is the exitcall package's class, imported by name, which shadows this
        // package's TransactionLimits.
        return TransactionLimits.processIncomingHeader(correlationHeader);
    }

    /**
     * @param prepare whether the transaction left on the thread is dropped first (prepareCorrelation)
     * @return whether a transaction was created from the correlation header
     */
    public boolean startTransaction(String correlationHeader, boolean prepare) {
        // The thread is cleared before the header is applied, so a transaction left on it never
        // carries over into the new one.
        if (prepare) {
            prepareCorrelation();
        }
        return applyCorrelationHeader(correlationHeader);
    }

    /**
     * Ends the transaction that runs on the current thread: it is handed on to be reported.
     */
    public void endTransaction() {
        final TransactionContext context = getCurrentTransaction();
        if (context != null) {
            // The transaction is submitted before the thread is cleared, since clearing first
            // would leave nothing to submit. With no current transaction, nothing happens.
            submitTransaction(context);
            clearCurrentContext();
        }
    }

    /**
     * @return the state of the current thread that marks whether it is inside a guarded entry
     */
    public ThreadTransactionState getEntryState() {
        return (ThreadTransactionState) invocationContexts.get();
    }

    /**
     * Marks where a transaction that called in continues: the one that the correlation header names starts on
     * the current thread, in place of any left on it.
     */
    public void markCorrelationPoint(String correlationHeader) {
        startTransaction(correlationHeader, true);
    }

    /**
     * Ends the transaction that the correlation point continued.
     */
    public void clearCorrelationPoint() {
        endTransaction();
    }

    /**
     * Starts, on a thread that runs no transaction, the context that records its calls (an ExitCallRecorder of the
     * thread, as its stage), so that what the thread does next is kept for the snapshots.
     */
    public void startTransactionContext() {
        ((ThreadTransactionState) invocationContexts.get()).setCurrentStage(new ExitCallRecorder(Thread.currentThread()));
    }

    /**
     * @return the cross-application call that the current thread's transaction continues, or null
     */
    public EUMContextApi getEumContext() {
        return ((ThreadTransactionState) invocationContexts.get()).getEumContext();
    }

    public CrossAppBreadCrumb getCrossAppBreadCrumb() {
        return invocationContexts.get().getCrossAppBreadCrumb();
    }

    /**
     * Leaves the entry point that the current thread runs without a transaction: the request asked for that.
     */
    public void ignoreEntryPoint(TransactionEntryPointType entryPointType, BusinessTransactionType transactionType) {
        ((ThreadTransactionState) invocationContexts.get()).setIgnored(true);
    }

    /**
     * The record must be a CrossAppBreadCrumb; any other BreadCrumbRecord throws a
     * ClassCastException.
     */
    public void setCrossAppBreadCrumb(BreadCrumbRecord crossAppBreadCrumb) {
        ((ThreadTransactionState) invocationContexts.get()).setCrossAppBreadCrumb((CrossAppBreadCrumb) crossAppBreadCrumb);
    }

    public ExitCallInfo2 getCurrentExitCall() {
        final TransactionContext context = getCurrentContext();
        // Null when the thread runs neither a transaction nor a call context.
        return context != null ? context.getCurrentExitCall() : null;
    }

    public ExitCallInfo2 getCurrentExitCallInfo() {
        return getCurrentExitCall();
    }

    /**
     * @return the exit call in progress on the current thread, or null
     */
    public Object getCurrentCall() {
        return getCurrentExitCall();
    }

    /**
     * Keeps JDBC caches that are cleared when the monitor is disabled.
     */
    public void registerCacheMaps(JdbcCacheMaps cacheMaps) {
        // Registration only adds, so maps registered twice are cleared twice on disable.
        this.cacheMaps.add(cacheMaps);
    }

    /**
     * @return the class names configured under the given setting, a comma separated list
     */
    public Set<String> getConfiguredClassNames(String key) {
        final Set<String> names = new LinkedHashSet<String>();
        final String value = settings.get(key);
        if (value != null) {
            // Pieces are trimmed, blanks are dropped and repeats are kept once in first order: "
            // a, ,b ,a" gives [a, b]. A missing setting gives an empty set.
            for (String name : value.split(",")) {
                if (name.trim().length() > 0) {
                    names.add(name.trim());
                }
            }
        }
        return names;
    }

    // The settings below are named nowhere in the code, so none of the controller's settings can steer them: they
    // keep their defaults.

    private final Observable forcedMode = new Observable() {
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    };
    /**
     * Starts at the default and never becomes null, because setConfig ignores null.
     */
    private volatile ApplicationConfiguration config = ApplicationConfiguration.getDefaultValue();
    private final CallRecordingConfig callRecordingConfig = new CallRecordingConfig(this);

    /**
     * @return whether monitoring is forced on (development mode or the force setting): the snapshot services then
     * take their snapshots without limits
     */
    public boolean isReady() {
        return forceEnabled;
    }

    public boolean isAppAgent() {
        return isReady();
    }

    /**
     * Observers are told each change of the forced mode, with the new mode.
     */
    public void addListener(Observer observer) {
        forcedMode.addObserver(observer);
    }

    public void addObserver(Observer observer) {
        addListener(observer);
    }

    /**
     * Retransforms the loaded classes, so that they take or drop the hotspot instrumentation as hotspots were
     * switched.
     */
    public void onHotspotStateChanged() {
        if (bciEngineContext != null) {
            bciEngineContext.applyTransforms();
        }
    }

    /**
     * @return the application configuration that the controller sent last
     */
    public ApplicationConfiguration getConfig() {
        return config;
    }

    public void setConfig(ApplicationConfiguration config) {
        if (config != null) {
            this.config = config;
        }
    }

    public CallRecordingConfig getCallRecordingConfig() {
        return callRecordingConfig;
    }

    /**
     * @return the error service of the node, which registers the errors and their stack traces
     */
    public ErrorCaptureService getErrorManager() {
        return errorCaptureService;
    }

    public boolean isSamplingLimitDisabled() {
        return false;
    }

    public long getMinimumCallCount() {
        return 0;
    }

    public boolean isHeaderOnlyMode() {
        return false;
    }

    public boolean isXmlConfigDisabled() {
        return false;
    }

    public boolean isCorrelationOnly() {
        return false;
    }

    public boolean isDiscoveryUnlimited() {
        return false;
    }

    public boolean isCorrelationEnabled() {
        return TransactionMonitorService.isCorrelationEnabled();
    }

    private final ThresholdEvaluator thresholdEvaluator = new ThresholdEvaluator();
    private volatile ExitCallMetricsService exitCallMetricsService;
    private volatile boolean incomingSnapshotEnabled;
    private volatile String upstreamSnapshotGUID;

    /**
     * @return the business transactions the controller told the agent to ignore (the proxy adds the excluded ones)
     */
    public Set<ExcludedBT> getExcludedBTs() {
        final Set<ExcludedBT> excluded = new LinkedHashSet<ExcludedBT>();
        // Kept in the registry's order; entries that are equal as ExcludedBT collapse into one.
        for (BusinessTransactionKey key : registry.getIgnoredKeys()) {
            excluded.add(new ExcludedBT(key.getName(), key.getEntryPointType()));
        }
        return excluded;
    }

    /**
     * Forgets what the exit calls to that backend were resolved to, so that the next call resolves it again.
     */
    public void reResolveBackend(long backendId) {
        registry.getExitCallRegistry().removeResolvedBackend(backendId);
    }

    public ThresholdsProvider getThresholdService() {
        return thresholdEvaluator;
    }

    public TransactionMonitor getHealthRuleService() {
        return this;
    }

    public ThresholdEvaluator getThresholdEvaluator() {
        return thresholdEvaluator;
    }

    public TransactionMonitor getOverflowSettings() {
        return this;
    }

    public TransactionMonitor getCrossAppSettings() {
        return this;
    }

    public boolean isIncomingSnapshotEnabled() {
        return incomingSnapshotEnabled;
    }

    public void setIncomingSnapshotEnabled(boolean incomingSnapshotEnabled) {
        this.incomingSnapshotEnabled = incomingSnapshotEnabled;
    }

    public void setUpstreamSnapshotGUID(String upstreamSnapshotGUID) {
        this.upstreamSnapshotGUID = upstreamSnapshotGUID;
    }

    /**
     * Takes the component links of an incoming correlation as the exit points that led to this tier; a language
     * agent's links name no exit call, so only a last link that does has its call id recorded.
     */
    public void pushCorrelation(List<BackendRule> componentLinks) {
        // An empty list records nothing. Only the last link's detail decides, yet the whole list
        // is passed on.
        if (!componentLinks.isEmpty() && componentLinks.get(componentLinks.size() - 1).getDetail() != null) {
            registerExitPoints(componentLinks);
        }
    }

    /**
     * @return the filter of the exceptions that are not reported as errors
     */
    public ExceptionFilter getErrorFilter() {
        return ErrorRuleRegistry.getExceptionFilter();
    }

    /**
     * @return the tier's metrics of the exit calls that other processes measured
     */
    public ExitCallMetricsService getExitCallMetricsService() {
        if (exitCallMetricsService == null) {
            synchronized (this) {
                if (exitCallMetricsService == null) {
                    // Like getExitCallAggregator, this needs agentContext from initialize.
                    exitCallMetricsService = new ExitCallMetricsService(agentContext.getMetricProvider());
                }
            }
        }
        return exitCallMetricsService;
    }

    public ExitCallMetricsService getBackendCallReporter() {
        return getExitCallMetricsService();
    }

    /**
     * Marks the end of an ended transaction's snapshot; it stays open for the details added before the transaction is
     * submitted, whose snapshot service completes it.
     */
    public static void prepareSnapshot(TransactionContext context) {
        final SnapshotProperties snapshot = context.getSnapshot();
        // A transaction without a snapshot is left as it is.
        if (snapshot != null) {
            snapshot.markEnded();
        }
    }

    public int getStatementCacheLimit() {
        return 100;
    }

    public boolean usePooledStatementMap() {
        return false;
    }

    public boolean isMethodSplitEnabled() {
        return false;
    }

    public boolean isParameterNamingDisabled() {
        return false;
    }

    public boolean isXmlSplitEnabled() {
        return false;
    }

    public PercentileMethod getPercentileSettings() {
        return PercentileMethod.METHOD_1_EXTENDED_PSQUARE_ALGORITHM;
    }

    /**
     * Takes the transaction settings that the controller sends; getConfiguredClassNames reads them under the names
     * its callers give.
     */
    public void applyTransactionSettings(NameValuePair[] transactionSettings) {
        // Cleared first, so a setting absent from the new list is gone, and a null array leaves
        // none; getSettings then returns null.
        settings.clear();
        if (transactionSettings != null) {
            for (NameValuePair pair : transactionSettings) {
                // Pairs with a null name or value are skipped, since ConcurrentHashMap takes no
                // nulls.
                if (pair.getName() != null && pair.getValue() != null) {
                    settings.put(pair.getName(), pair.getValue());
                }
            }
        }
    }

    public int getTransactionLimit() {
        return transactionLimit.getValue();
    }

    public int getCurrentServiceEndPoints() {
        return 0;
    }

    public long getDeleteOrphanedCRCsAfter() {
        return 0;
    }

    public boolean isNumMaxCorrelationHeaderSizeWarningsHit() {
        return correlationErrorLogged;
    }

    /**
     * Marks that a correlation header over the size limit was logged once as a warning.
     */
    public void setCorrelationErrorLogged() {
        // Never reset in this class: once set, isNumMaxCorrelationHeaderSizeWarningsHit stays
        // true.
        correlationErrorLogged = true;
    }

    public boolean isBTLockdownInEffect() {
        return false;
    }

    public boolean isEnableOnReceiveCorrelation() {
        return false;
    }

    public boolean isEnableCompletionListenerCorrelation() {
        return false;
    }

    public boolean isCollectUserDataSync() {
        return false;
    }

    public boolean isEnableDefaultHTTPErrorCode() {
        return false;
    }

    public boolean isCaptureErrorURLs() {
        return false;
    }

    public boolean isBTCPUMonitoringEnabled() {
        return false;
    }

    public boolean isFallBackToWebServiceUri() {
        return false;
    }

    public boolean isUseOldServletSplitOnGetParameterRule() {
        return false;
    }

    public boolean isEnableEueCorrelationForPartialSnapshot() {
        return false;
    }

    public boolean isCorrelationSplitDisabled() {
        return false;
    }

    public boolean isAxis2TransportCorrelationEnabled() {
        return false;
    }

    public boolean isIgnoreExitCallOnReEntry() {
        return false;
    }

    public boolean isPoolableHashMapEnabled() {
        return false;
    }

    public boolean isSaveAllExitCalls() {
        return false;
    }

    public boolean isEnableSoapHeaderCorrelation() {
        return false;
    }

    public boolean isEnableXmlIdentification() {
        return false;
    }

    public boolean isEnableJsonIdentification() {
        return false;
    }

    public boolean isGroupUnmonitoredBackends() {
        return false;
    }

    public boolean isLocalOnlySQLCache() {
        return false;
    }

    public boolean isSpringIntegrationEntryPointDetectionEnabled() {
        return false;
    }

    public boolean isPercentileMetricsEnabled() {
        return false;
    }

    public int getMinLoadForDiagnosticSessionEvaluation() {
        return 0;
    }

    public int getMinSlowRequestCaptureTime() {
        return 0;
    }

    public int getMaxDataGatherer() {
        return 10;
    }

    public int getMaxDataLengthPerGatherer() {
        return 1024;
    }

    public int getMaxDataPointsPerGatherer() {
        return 100;
    }

    public int getMaxPreparedStatementGlobalCacheSize() {
        return 1000;
    }

    public int getMinARTToCaptureBTCPU() {
        return 0;
    }

    public int getHttpBackendResolutionFirstNSegments() {
        return 0;
    }

    public int getHttpBackendResolutionLastNSegments() {
        return 0;
    }

    public int getMaxDiscoveredBackends() {
        return 300;
    }

    public int getMaxLogMessagesPerSnapshot() {
        return 100;
    }

    public int getMaxDeferredExitCallCount() {
        return 100;
    }

    public int getMaxMetricNameLength() {
        return 512;
    }

    public int getMaxCorrelationHeaderSize() {
        return 4096;
    }

    /**
     * Observers are told each change of the warning mode, with the new mode.
     */
    public void registerObserver(Observer observer) {
        warningMode.addObserver(observer);
    }

    public boolean isInWarningMode() {
        return inWarningMode;
    }

    public void addPollingObserver(Observer observer) {
        registerObserver(observer);
    }

    public boolean isFastPollingRequired() {
        return inWarningMode;
    }

    public void setInWarningMode(boolean inWarningMode) {
        // Observers hear only a real change, with the new mode; setting the same mode again is
        // silent.
        if (this.inWarningMode != inWarningMode) {
            this.inWarningMode = inWarningMode;
            warningMode.notifyObservers(Boolean.valueOf(inWarningMode));
        }
    }

    public void enterWarningMode() {
        setInWarningMode(true);
    }

    public TransactionLimitConfig getLimitConfig() {
        return limitConfig;
    }

    /**
     * The call graphs being collected, bounded by the call graph limit.
     */
    public BoundedConcurrentQueue<Object> getCallGraphPool() {
        return callGraphPool;
    }

    public ExitPointInterceptor[] getExitPointInterceptors() {
        return exitPointInterceptors;
    }

    public void setExitPointInterceptors(ExitPointInterceptor[] exitPointInterceptors) {
        // A new array makes the next getExitPointConfig rebuild; changing elements of the current
        // array in place does not.
        this.exitPointInterceptors = exitPointInterceptors;
    }

    public SafeMap<String, ExitPointInterceptor> getCustomExitPointInterceptors() {
        return customExitPointInterceptors;
    }

    public void setCustomExitPointInterceptors(SafeMap<String, ExitPointInterceptor> customExitPointInterceptors) {
        // Replaces the map as a whole; whoever held the former map keeps it.
        this.customExitPointInterceptors = customExitPointInterceptors;
    }
}
