/*
 * Holds the agent's snapshot settings as public static fields and passes transaction-monitor
 * callbacks on to a SnapshotPolicy2 instance (snapshotManager) and a static SnapshotRegistry. The
 * kernel is expected to call setServiceContext, configure, start and allServicesStarted in that
 * order. setServiceContext builds the HotspotTable, configure reads every setting from ConfigData,
 * start builds the throttles, the policy and the registry, and allServicesStarted starts them.
 * Afterwards, servicePropertyChanged applies single-key runtime changes, and update switches a
 * block of limits to extreme values and back when the transaction monitor reports readiness. Both
 * configure and servicePropertyChanged end by notifying settingsObservable, so registered
 * observers can re-read the static fields.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernelLoader;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernelImpl;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.IKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceConfigurationException;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceStartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceStopException;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciId;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.CallTarget;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.NamedCallTarget;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackConfig;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackSettings;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.SessionRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.DebugProfiler;
import com.fenvetra.ee.agent.util.ExecutionUtil;
import com.fenvetra.ee.agent.util.FileLogController;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallElementPool;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCallPool;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.PropertyReader;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Implements SnapshotContext for callers, ServicePropertyListener for runtime key changes, and
 * Observer so the transaction monitor can push a Boolean readiness flag into update. Settings live
 * in static fields and are shared by every instance. The instance fields hold only the objects
 * built during the lifecycle. Methods that read a transaction's SnapshotProperties return without
 * effect when it is null, some after logging.
 */
public class SnapshotService2 implements SnapshotContext, ServicePropertyListener, Observer {

    /**
     * Shared logger. configure also wraps it in a LoggerAdapter for PropertyReader, and start
     * wraps it for each AgentConfigFacade call.
     */
    private static final Logger LOG = Logger.getLogger(decodeString(xorCharsFromString("")));

    /**
     * Defaults to 20 and is overwritten from config by configure. initSnapshotState raises it to
     * Integer.MAX_VALUE when the monitor reports ready. While that override holds, a runtime
     * change to it is stored in detailSettings instead of here.
     */
    public static volatile int snapshotBufferSize = 20;

    /**
     * Each *Key constant is the configuration name that configure and servicePropertyChanged use
     * to read the field declared just above it.
     */
    private static final String snapshotBufferSizeKey = decodeString(xorCharsFromString(""));

    /**
     * The count lives inside a FailureCounter. configure changes it with setValue on the existing
     * object, but initSnapshotState swaps in a new object, so any reference copied earlier keeps
     * the old counter.
     */
    public static volatile CounterValue snapshotQueue = new FailureCounter(20);

    public static final String snapshotQueueKey = decodeString(xorCharsFromString(""));

    public static volatile CounterValue exitQueue = new FailureCounter(5);

    private static final String exitQueueKey = decodeString(xorCharsFromString(""));

    /**
     * Unlike snapshotQueue and exitQueue, initSnapshotState leaves this counter alone, and runtime
     * changes always go straight to it.
     */
    public static volatile CounterValue callQueue = new FailureCounter(50);

    private static final String callQueueKey = decodeString(xorCharsFromString(""));

    /**
     * Added to snapshotWeight in the weight formula in start. With the defaults, 100 + 5 gives 105
     * before the 1.2 factor is applied.
     */
    public static volatile int callTimeThreshold = 5;

    private static final String callTimeThresholdKey = decodeString(xorCharsFromString(""));

    public static volatile int maxCallStackDepth = 20;

    private static final String maxCallStackDepthKey = decodeString(xorCharsFromString(""));

    public static volatile int maxExitCalls = 100;

    private static final String maxExitCallsKey = decodeString(xorCharsFromString(""));

    /**
     * A runtime change is applied at once, even while detailSettings is set, because
     * initSnapshotState does not override it.
     */
    public static int maxStackFrames = 50;

    public static final String maxStackFramesKey = decodeString(xorCharsFromString(""));

    public static volatile int maxEventsPerSnapshot = 500;

    static final String maxEventsPerSnapshotKey = decodeString(xorCharsFromString(""));

    /**
     * handleExitPoint and handleExitCall compare SnapshotProperties.getCallCount against this
     * value. With the default 100, a transaction that has made 40 calls falls below it and is
     * handled as too small.
     */
    public static volatile int minCallsForSnapshot = 100;

    static final String minCallsForSnapshotKey = decodeString(xorCharsFromString(""));

    public static volatile int snapshotRate = 100;

    private static final String snapshotRateKey = decodeString(xorCharsFromString(""));

    /**
     * The two hot snapshot keys feed static fields on ExitCallContext2 rather than fields of this
     * class.
     */
    public static final String hotSnapshotKey = decodeString(xorCharsFromString(""));

    public static final String hotSnapshotKey2 = decodeString(xorCharsFromString(""));

    public static volatile int callSampleLimit = 1000;

    private static final String callSampleLimitKey = decodeString(xorCharsFromString(""));

    public static volatile int maxSnapshotsTotal = 1000;

    private static final String maxSnapshotsTotalKey = decodeString(xorCharsFromString(""));

    /**
     * Passed to AgentConfigFacade.initWithPolicy once, in start. Later changes update only this
     * field, not the value already handed over.
     */
    public static volatile int minExitCallCount = 2;

    private static final String minExitCallCountKey = decodeString(xorCharsFromString(""));

    /**
     * Passed to AgentConfigFacade.startWithPolicy once, in start. A later runtime change updates
     * only this field.
     */
    public static volatile int maxSnapshotsPerTransaction = 1;

    private static final String maxSnapshotsPerTransactionKey = decodeString(xorCharsFromString(""));

    public static volatile int sessionLimit = 20;

    private static final String sessionLimitKey = decodeString(xorCharsFromString(""));

    public static volatile boolean snapshotsEnabled = false;

    private static final String snapshotsEnabledKey = decodeString(xorCharsFromString(""));

    public static volatile boolean callStackEnabled = true;

    private static final String callStackEnabledKey = decodeString(xorCharsFromString(""));

    /**
     * Read only by configure. servicePropertyChanged has no branch for its key, so it changes only
     * on reconfiguration.
     */
    public static volatile int maxSnapshotsInMemory = 10000;

    private static final String maxSnapshotsInMemoryKey = decodeString(xorCharsFromString(""));

    /**
     * Unlike most keys here, these have no field of their own in this class; their values are
     * written into ExitCallContext2 statics.
     */
    public static final String maxCallDepthKey = decodeString(xorCharsFromString(""));

    public static final String maxDepthKey = decodeString(xorCharsFromString(""));

    public static final String maxStackDepthKey = decodeString(xorCharsFromString(""));

    public static final String snapshotDetailKey = decodeString(xorCharsFromString(""));

    /**
     * Read only by servicePropertyChanged, which writes the value into ExitCallContext2.maxQueue.
     * configure does not read this key.
     */
    public static final String maxQueueKey = decodeString(xorCharsFromString(""));

    public static volatile boolean asyncEnabled = false;

    public static final String asyncEnabledKey = decodeString(xorCharsFromString(""));

    public static volatile int pruneCount = 0;

    public static final String pruneCountKey = decodeString(xorCharsFromString(""));

    public static volatile int pruneInterval = 10;

    public static final String pruneIntervalKey = decodeString(xorCharsFromString(""));

    public static volatile boolean detailedCollection = false;

    public static final String detailedCollectionKey = decodeString(xorCharsFromString(""));

    public static volatile int maxDetailSize = 200;

    public static final String maxDetailSizeKey = decodeString(xorCharsFromString(""));

    public static volatile int snapshotTimeout = 5000;

    public static final String snapshotTimeoutKey = decodeString(xorCharsFromString(""));

    public static volatile int sessionTimeout = 1800000;

    public static final String sessionTimeoutKey = decodeString(xorCharsFromString(""));

    public static volatile int retryCount = 2;

    public static final String retryCountKey = decodeString(xorCharsFromString(""));

    public static volatile boolean debugTracing = false;

    public static final String debugTracingKey = decodeString(xorCharsFromString(""));

    public static int maxNameLength = 49;

    public static final String maxNameLengthKey = decodeString(xorCharsFromString(""));

    public static int maxDisplayCount = 999;

    public static final String maxDisplayCountKey = decodeString(xorCharsFromString(""));

    public static boolean stackTracesEnabled = false;

    public static final String stackTracesEnabledKey = decodeString(xorCharsFromString(""));

    /**
     * Declared before exportEnabled because that field's initializer reads it. Static initializers
     * run in textual order, so declaring the key later would leave it null when read.
     */
    public static final String exportEnabledKey = decodeString(xorCharsFromString(""));

    /**
     * Starts from the JVM system property before configure runs; configure and runtime changes
     * then override it. A runtime value that does not parse falls back to false, not to the
     * current value.
     */
    public static volatile boolean exportEnabled = SystemProperties.getBoolean(exportEnabledKey, false);

    public static final String debugLoggingKey = decodeString(xorCharsFromString(""));

    /**
     * Final, so initSnapshotState cannot replace this counter; only its value changes, starting
     * from 0.
     */
    public static final CounterValue pendingQueue = new FailureCounter(0);

    public static final String pendingQueueKey = decodeString(xorCharsFromString(""));

    public static volatile int maxTraceCount = 200;

    private static final String maxTraceCountKey = decodeString(xorCharsFromString(""));

    public static volatile int snapshotWeight = 100;

    private static final String snapshotWeightKey = decodeString(xorCharsFromString(""));

    public static volatile int transactionSampleRate = 100;

    private static final String transactionSampleRateKey = decodeString(xorCharsFromString(""));

    public static volatile int snapshotIntervalMs = 6000;

    private static final String snapshotIntervalMsKey = decodeString(xorCharsFromString(""));

    public static volatile boolean propagationEnabled = false;

    public static final String propagationEnabledKey = decodeString(xorCharsFromString(""));

    public static volatile boolean verboseEnabled = false;

    public static final String verboseEnabledKey = decodeString(xorCharsFromString(""));

    public static volatile boolean sampleEnabled = false;

    public static final String sampleEnabledKey = decodeString(xorCharsFromString(""));

    /**
     * Defaults to Integer.MAX_VALUE. At runtime the current value is passed as the fallback when
     * the new text is read.
     */
    public static volatile int maxCallsPerTransaction = Integer.MAX_VALUE;

    public static final String maxCallsPerTransactionKey = decodeString(xorCharsFromString(""));

    public static volatile boolean cachingEnabled = false;

    public static final String cachingEnabledKey = decodeString(xorCharsFromString(""));

    public static volatile boolean externalCallsEnabled = false;

    public static final String externalCallsEnabledKey = decodeString(xorCharsFromString(""));

    public static volatile boolean asyncTrackingEnabled = false;

    public static final String asyncTrackingEnabledKey = decodeString(xorCharsFromString(""));

    public static volatile int queueSize = 0;

    public static final String queueSizeKey = decodeString(xorCharsFromString(""));

    public static volatile int flushInterval = 5;

    public static final String flushIntervalKey = decodeString(xorCharsFromString(""));

    public static volatile int retryLimit = 5;

    public static final String retryLimitKey = decodeString(xorCharsFromString(""));

    public static volatile int batchSize = 5;

    public static final String batchSizeKey = decodeString(xorCharsFromString(""));

    public static volatile boolean captureParams = true;

    public static final String captureParamsKey = decodeString(xorCharsFromString(""));

    /**
     * Observers added through addSettingsObserver are notified at the end of configure and of
     * servicePropertyChanged. It is a ChangeNotifyingObservable rather than a plain
     * java.util.Observable, whose notifyObservers does nothing unless setChanged was called first.
     */
    private static final Observable settingsObservable = new ChangeNotifyingObservable();

    /**
     * Controls DebugProfiler. configure starts the profiler when this is true, and
     * servicePropertyChanged starts or stops it only when the value actually changes.
     */
    private static volatile boolean snapshotCollectionEnabled;

    public static final String snapshotCollectionEnabledKey = decodeString(xorCharsFromString(""));

    /**
     * Declared ahead of serviceEnabled because that field's initializer reads this key during
     * static initialization.
     */
    public static final String serviceEnabledKey = decodeString(xorCharsFromString(""));

    /**
     * Seeded from a system property. start passes it into the SnapshotPolicy2 constructor, and
     * runtime changes are pushed to the policy through setDeepCollection.
     */
    private static volatile boolean serviceEnabled = SystemProperties.getBoolean(serviceEnabledKey, true);

    private static volatile int maxSnapshotsBatch = 500;

    public static final String maxSnapshotsBatchKey = decodeString(xorCharsFromString(""));

    /**
     * configure also uses it as the fallback for maxStackDepthDetail, so the order of those two
     * reads matters.
     */
    private static volatile int snapshotBatchLimit = 100;

    public static final String snapshotBatchLimitKey = decodeString(xorCharsFromString(""));

    private static volatile boolean exitPointsEnabled = true;

    public static final String exitPointsEnabledKey = decodeString(xorCharsFromString(""));

    /**
     * Not read by configure. A runtime change is also passed on to SessionRegistry.setEnabled.
     */
    private static volatile boolean callStackDetail = true;

    public static final String callStackDetailKey = decodeString(xorCharsFromString(""));

    /**
     * When true, allServicesStarted creates no SnapshotInfoProvider, so getSnapshotInfo keeps
     * returning null.
     */
    private static volatile boolean fullDumpEnabled = false;

    public static final String fullDumpEnabledKey = decodeString(xorCharsFromString(""));

    /**
     * Read in configure and forwarded to snapshotInfo, both in allServicesStarted and on runtime
     * changes when snapshotInfo exists.
     */
    private static volatile boolean detailMode = false;

    public static final String detailModeKey = decodeString(xorCharsFromString(""));

    /**
     * start reads this key from the raw configProperties map to set configChannelEnabled for
     * SnapshotPolicy2. A runtime change calls setErrorSampling on the existing policy instead.
     */
    private static final String configChannelKey = decodeString(xorCharsFromString(""));

    /**
     * Set by setServiceContext. start needs it for the kernel, the scheduler and the BCI engine
     * lookup, and also casts it to AgentKernelImpl.
     */
    private ServiceContext kernelContext;

    /**
     * Static and created in start. lookupSnapshot, recordCall, hasCall and recordCallWithTarget
     * dereference it without a check, so they must not be reached before start has run.
     */
    private static SnapshotRegistry snapshotRegistry;

    /**
     * Created in start. Nearly every delegating method calls it without a null check; only the
     * serviceEnabled branch of servicePropertyChanged guards against null.
     */
    private SnapshotPolicy2 snapshotManager;

    /**
     * The raw map kept from configure. start reads it again for configChannelKey and passes it to
     * SnapshotPolicy2 and ConfigApplier, so configure must run before start.
     */
    private Map<String, String> configProperties;

    /**
     * Built in setServiceContext, configured in configure, attached to the policy in start and
     * started in allServicesStarted. hotDisable and hotEnable turn it off and on.
     */
    private HotspotTable exitCallTracker;

    /**
     * Static and only set by allServicesStarted when fullDumpEnabled is false, so it may stay null
     * for the whole run.
     */
    private static CallStackStatistics snapshotInfo;

    /**
     * Names passed to registerConfigPropertyChangeListener in setServiceContext. The static block
     * below fills it when the class initializes, before any instance exists.
     */
    private static final Set<String> propertyNames = new HashSet<>(16);

    // Encoded message and property strings
    private static final String[] stringTable = {
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
            decodeString(xorCharsFromString("")),
    };

    // Properties whose runtime changes are reported to this service
    static {
        propertyNames.add(snapshotBufferSizeKey);
        propertyNames.add(snapshotQueueKey);
        propertyNames.add(exitQueueKey);
        propertyNames.add(callQueueKey);
        propertyNames.add(callTimeThresholdKey);
        propertyNames.add(maxCallStackDepthKey);
        propertyNames.add(maxExitCallsKey);
        propertyNames.add(maxStackFramesKey);
        propertyNames.add(maxEventsPerSnapshotKey);
        propertyNames.add(minCallsForSnapshotKey);
        propertyNames.add(snapshotRateKey);
        propertyNames.add(hotSnapshotKey);
        propertyNames.add(callSampleLimitKey);
        propertyNames.add(minExitCallCountKey);
        propertyNames.add(maxSnapshotsPerTransactionKey);
        propertyNames.add(sessionLimitKey);
        propertyNames.add(snapshotsEnabledKey);
        propertyNames.add(hotSnapshotKey2);
        propertyNames.add(maxCallDepthKey);
        propertyNames.add(asyncEnabledKey);
        propertyNames.add(pruneCountKey);
        propertyNames.add(pruneIntervalKey);
        propertyNames.add(detailedCollectionKey);
        propertyNames.add(maxDetailSizeKey);
        propertyNames.add(snapshotTimeoutKey);
        propertyNames.add(sessionTimeoutKey);
        propertyNames.add(retryCountKey);
        propertyNames.add(debugTracingKey);
        propertyNames.add(maxNameLengthKey);
        propertyNames.add(maxDisplayCountKey);
        propertyNames.add(stackTracesEnabledKey);
        propertyNames.add(exportEnabledKey);
        propertyNames.add(debugLoggingKey);
        propertyNames.add(callStackEnabledKey);
        propertyNames.add(pendingQueueKey);
        propertyNames.add(snapshotWeightKey);
        propertyNames.add(maxTraceCountKey);
        propertyNames.add(transactionSampleRateKey);
        propertyNames.add(snapshotIntervalMsKey);
        propertyNames.add(maxDepthKey);
        propertyNames.add(configChannelKey);
        propertyNames.add(propagationEnabledKey);
        propertyNames.add(verboseEnabledKey);
        propertyNames.add(sampleEnabledKey);
        propertyNames.add(maxCallsPerTransactionKey);
        propertyNames.add(cachingEnabledKey);
        propertyNames.add(externalCallsEnabledKey);
        propertyNames.add(asyncTrackingEnabledKey);
        propertyNames.add(captureParamsKey);
        propertyNames.add(queueSizeKey);
        propertyNames.add(flushIntervalKey);
        propertyNames.add(retryLimitKey);
        propertyNames.add(batchSizeKey);
        propertyNames.add(maxQueueKey);
        propertyNames.add(snapshotCollectionEnabledKey);
        propertyNames.add(snapshotBatchLimitKey);
        propertyNames.add(exitPointsEnabledKey);
        propertyNames.add(serviceEnabledKey);
        propertyNames.add(maxSnapshotsBatchKey);
        propertyNames.add(callStackDetailKey);
        propertyNames.add(detailModeKey);
        // Works only because stringTable is declared above this block. Static initializers run top
        // to bottom, so the array would otherwise still be null here.
        propertyNames.add(stringTable[12]);
    }

    /**
     * Non-null from update with true until update with false. While it is set,
     * servicePropertyChanged stores each limit that initSnapshotState overrode in this object
     * instead of the live field, so the overrides stay in force.
     */
    private volatile SettingsSnapshot detailSettings;

    /**
     * configure overwrites the 500 initializer and uses snapshotBatchLimit as the fallback.
     * Without its own key, this value therefore ends up equal to snapshotBatchLimit, which is 100
     * by default.
     */
    public static volatile int maxStackDepthDetail = 500;

    /**
     * The same name is used when registering for property changes in setServiceContext.
     */
    public String getName() {
        return stringTable[3];
    }

    /**
     * First lifecycle call. Registers this object for changes to each key in propertyNames, then
     * builds the HotspotTable from the BCI engine service, which configure uses right after.
     */
    public void setServiceContext(ServiceContext serviceContext) {
        kernelContext = serviceContext;
        serviceContext.getKernel()
                .getConfigManager()
                .registerConfigPropertyChangeListener(stringTable[3], propertyNames, this);
        BciEngineContext bciEngineContext = (BciEngineContext) serviceContext.findService(BciEngineContext.class);
        exitCallTracker = new HotspotTable(bciEngineContext, serviceContext);
    }

    /**
     * Reads each setting from ConfigData. For most keys the current field value is the fallback,
     * so a key missing from the config leaves the field unchanged. It then configures the tracker
     * and notifies observers. Exceptions: callTimeoutSec falls back to 120, debug logging to null,
     * and maxStackDepthDetail to snapshotBatchLimit.
     */
    public void configure(ConfigData configData) throws ServiceConfigurationException {

        // Captured before any work so that the final step, which may flip
        // AFastMethodInterceptor.swapFlag, uses the value seen on entry.
        boolean swapState = SnapshotProperties.swapState;

        // Kept in a field because start reads the same map later.
        configProperties = configData.getProperties();
        PropertyReader reader = new PropertyReader(configProperties);
        LoggerAdapter loggerAdapter = new LoggerAdapter(LOG);

        snapshotBufferSize = reader.getInt(snapshotBufferSizeKey, snapshotBufferSize, loggerAdapter);
        // Counters are updated in place with setValue, so code already holding the counter object
        // sees the new value.
        snapshotQueue.setValue(reader.getInt(snapshotQueueKey, snapshotQueue.getValue(), loggerAdapter));
        exitQueue.setValue(reader.getInt(exitQueueKey, exitQueue.getValue(), loggerAdapter));
        callQueue.setValue(reader.getInt(callQueueKey, callQueue.getValue(), loggerAdapter));
        callTimeThreshold = reader.getInt(callTimeThresholdKey, callTimeThreshold, loggerAdapter);
        snapshotWeight = reader.getInt(snapshotWeightKey, snapshotWeight, loggerAdapter);
        maxTraceCount = reader.getInt(maxTraceCountKey, maxTraceCount, loggerAdapter);
        maxCallStackDepth = reader.getInt(maxCallStackDepthKey, maxCallStackDepth, loggerAdapter);
        maxExitCalls = reader.getInt(maxExitCallsKey, maxExitCalls, loggerAdapter);
        maxStackFrames = reader.getInt(maxStackFramesKey, maxStackFrames, loggerAdapter);
        transactionSampleRate = reader.getInt(transactionSampleRateKey, transactionSampleRate, loggerAdapter);
        snapshotIntervalMs = reader.getInt(snapshotIntervalMsKey, snapshotIntervalMs, loggerAdapter);
        maxEventsPerSnapshot = reader.getInt(maxEventsPerSnapshotKey, maxEventsPerSnapshot, loggerAdapter);
        minCallsForSnapshot = reader.getInt(minCallsForSnapshotKey, minCallsForSnapshot, loggerAdapter);
        snapshotRate = reader.getInt(snapshotRateKey, snapshotRate, loggerAdapter);

        // These five values go into ExitCallContext2 statics rather than fields of this class.
        ExitCallContext2.hotSnapshot = reader.getInt(hotSnapshotKey, ExitCallContext2.hotSnapshot, loggerAdapter);
        ExitCallContext2.hotSnapshot2 = reader.getInt(hotSnapshotKey2, ExitCallContext2.hotSnapshot2, loggerAdapter);
        ExitCallContext2.maxCallDepth = reader.getInt(maxCallDepthKey, ExitCallContext2.maxCallDepth, loggerAdapter);
        ExitCallContext2.maxDepth = reader.getInt(maxDepthKey, ExitCallContext2.maxDepth, loggerAdapter);
        ExitCallContext2.maxStackDepth = reader.getInt(maxStackDepthKey, ExitCallContext2.maxStackDepth, loggerAdapter);
        ExitCallContext2.snapshotDetail = reader.getBoolean(snapshotDetailKey, ExitCallContext2.snapshotDetail, loggerAdapter);
        // Unlike its neighbours, this read falls back to a fixed 120 instead of the current value,
        // and configure applies no lower bound. The runtime path in servicePropertyChanged raises
        // values below 120 to 120.
        ExitCallContext2.callTimeoutSec = reader.getLong(stringTable[5], 120, loggerAdapter);
        // Milliseconds derived from the seconds value: 120 gives 120000. This line must follow the
        // one above, or it would use the old seconds value.
        ExitCallContext2.callTimeoutMs = 1000 * ExitCallContext2.callTimeoutSec;

        asyncEnabled = reader.getBoolean(asyncEnabledKey, asyncEnabled, loggerAdapter);
        callSampleLimit = reader.getInt(callSampleLimitKey, callSampleLimit, loggerAdapter);
        minExitCallCount = reader.getInt(minExitCallCountKey, minExitCallCount, loggerAdapter);
        maxSnapshotsPerTransaction = reader.getInt(maxSnapshotsPerTransactionKey, maxSnapshotsPerTransaction, loggerAdapter);
        sessionLimit = reader.getInt(sessionLimitKey, sessionLimit, loggerAdapter);
        snapshotsEnabled = reader.getBoolean(snapshotsEnabledKey, snapshotsEnabled, loggerAdapter);
        propagationEnabled = reader.getBoolean(propagationEnabledKey, propagationEnabled, loggerAdapter);
        callStackEnabled = reader.getBoolean(callStackEnabledKey, callStackEnabled, loggerAdapter);
        maxSnapshotsInMemory = reader.getInt(maxSnapshotsInMemoryKey, maxSnapshotsInMemory, loggerAdapter);
        pruneCount = reader.getInt(pruneCountKey, pruneCount, loggerAdapter);
        pruneInterval = reader.getInt(pruneIntervalKey, pruneInterval, loggerAdapter);
        detailedCollection = reader.getBoolean(detailedCollectionKey, detailedCollection, loggerAdapter);
        maxDetailSize = reader.getInt(maxDetailSizeKey, maxDetailSize, loggerAdapter);
        snapshotTimeout = reader.getInt(snapshotTimeoutKey, snapshotTimeout, loggerAdapter);
        sessionTimeout = reader.getInt(sessionTimeoutKey, sessionTimeout, loggerAdapter);
        retryCount = reader.getInt(retryCountKey, retryCount, loggerAdapter);
        debugTracing = reader.getBoolean(debugTracingKey, debugTracing, loggerAdapter);
        maxNameLength = reader.getInt(maxNameLengthKey, maxNameLength, loggerAdapter);
        maxDisplayCount = reader.getInt(maxDisplayCountKey, maxDisplayCount, loggerAdapter);
        stackTracesEnabled = reader.getBoolean(stackTracesEnabledKey, stackTracesEnabled, loggerAdapter);
        exportEnabled = reader.getBoolean(exportEnabledKey, exportEnabled, loggerAdapter);

        verboseEnabled = reader.getBoolean(verboseEnabledKey, verboseEnabled, loggerAdapter);
        sampleEnabled = reader.getBoolean(sampleEnabledKey, sampleEnabled, loggerAdapter);
        maxCallsPerTransaction = reader.getInt(maxCallsPerTransactionKey, maxCallsPerTransaction, loggerAdapter);
        externalCallsEnabled = reader.getBoolean(externalCallsEnabledKey, externalCallsEnabled, loggerAdapter);
        cachingEnabled = reader.getBoolean(cachingEnabledKey, cachingEnabled, loggerAdapter);
        asyncTrackingEnabled = reader.getBoolean(asyncTrackingEnabledKey, asyncTrackingEnabled, loggerAdapter);
        queueSize = reader.getInt(queueSizeKey, queueSize, loggerAdapter);
        flushInterval = reader.getInt(flushIntervalKey, flushInterval, loggerAdapter);
        retryLimit = reader.getInt(retryLimitKey, retryLimit, loggerAdapter);
        batchSize = reader.getInt(batchSizeKey, batchSize, loggerAdapter);
        captureParams = reader.getBoolean(captureParamsKey, captureParams, loggerAdapter);

        // Passes null when the key is absent; debugLoggingApply treats null or empty text as no
        // change.
        debugLoggingApply(reader.getString(debugLoggingKey, null, loggerAdapter));
        pendingQueue.setValue(reader.getInt(pendingQueueKey, pendingQueue.getValue(), loggerAdapter));

        snapshotBatchLimit = reader.getInt(snapshotBatchLimitKey, snapshotBatchLimit, loggerAdapter);
        exitPointsEnabled = reader.getBoolean(exitPointsEnabledKey, exitPointsEnabled, loggerAdapter);
        snapshotCollectionEnabled = reader.getBoolean(snapshotCollectionEnabledKey, snapshotCollectionEnabled, loggerAdapter);
        // The log message takes stringTable[9] or stringTable[7], chosen by the flag; the
        // serviceEnabled line below uses the same pair.
        LOG.info(String.format(stringTable[8], snapshotCollectionEnabled ? stringTable[9] : stringTable[7]));
        serviceEnabled = reader.getBoolean(serviceEnabledKey, serviceEnabled, loggerAdapter);
        LOG.info(String.format(stringTable[6], serviceEnabled ? stringTable[9] : stringTable[7]));
        maxSnapshotsBatch = reader.getInt(maxSnapshotsBatchKey, maxSnapshotsBatch, loggerAdapter);
        LOG.info(String.format(stringTable[10], maxSnapshotsBatch));
        fullDumpEnabled = reader.getBoolean(fullDumpEnabledKey, fullDumpEnabled, loggerAdapter);
        detailMode = reader.getBoolean(detailModeKey, detailMode, loggerAdapter);

        ExitCallContext2.svcFlag = reader.getBoolean(stringTable[11], ExitCallContext2.svcFlag, loggerAdapter);
        // The fallback is snapshotBatchLimit, read a few lines above, not maxStackDepthDetail's
        // own current value. Moving this read above that one would change the fallback.
        maxStackDepthDetail = reader.getInt(stringTable[12], snapshotBatchLimit, loggerAdapter);

        // Only starts the profiler. configure never stops it, so a later configure with the flag
        // false leaves it running; stopping it requires a runtime change through
        // servicePropertyChanged.
        if (snapshotCollectionEnabled) {
            DebugProfiler.getInstance().start();
        }

        // The tracker is configured after all static fields are set, and observers are notified
        // last so that they read the final values.
        exitCallTracker.configure(configData);
        settingsObservable.notifyObservers();

        // When swapState was true on entry, AFastMethodInterceptor.swapFlag is inverted, so each
        // such configure call toggles it once.
        if (swapState) {
            AFastMethodInterceptor.swapFlag = !AFastMethodInterceptor.swapFlag;
        }
    }

    /**
     * Ignores null or empty text. Otherwise parses the value with false as the fallback. If that
     * differs from FileLogController's current state, it logs and applies it, and returns when
     * swapState is false. The second info message is logged only when the state already matched,
     * or when swapState is true.
     */
    private void debugLoggingApply(String value) {
        if (StringUtil.isNotEmpty(value)) {
            boolean enabled = StringUtil.toBoolean(value, false);
            if (FileLogController.getInstance().isEnabled() != enabled) {
                LOG.info(stringTable[16] + enabled);
                FileLogController.getInstance().setEnabled(enabled);
                if (!SnapshotProperties.swapState) return;
            }
            LOG.info(stringTable[14] + enabled + stringTable[15]);
        }
    }

    /**
     * Second-phase setup, which needs configure to have run. It computes a weight, builds two
     * SnapshotThrottle objects and hands them to AgentConfigFacade, then creates SnapshotPolicy2
     * and SnapshotRegistry. Finally it applies the BCI config and subscribes to the transaction
     * monitor.
     */
    public void start() throws ServiceStartException {

        boolean swapState = SnapshotProperties.swapState;

        String weightOverride = SystemProperties.getProperty(stringTable[27]);
        // The system property stringTable[27], when StringUtil.toIntOrDefault can read it,
        // replaces the computed weight. Otherwise the weight is (snapshotWeight +
        // callTimeThreshold) * 1.2 truncated to an int; with the defaults, (100 + 5) * 1.2 gives
        // 126.
        int calculatedWeight = StringUtil.toIntOrDefault(weightOverride, (int) ((snapshotWeight + callTimeThreshold) * 1.2));

        if (LOG.isDebugEnabled()) {
            // The debug text differs depending on whether the weight came from the system property
            // or from the formula.
            String debugMsg = weightOverride != null ? stringTable[29] + calculatedWeight : stringTable[25] + calculatedWeight;
            LOG.debug(debugMsg);
        }

        // Throttle creation
        IKernel kernel = kernelContext.getKernel();
        AgentServices services = kernel.getLifeCycleManager().getLifecycleHelper().getServices();
        // The two throttles differ only in their name. Both use the kernel scheduler, the services
        // and the config manager, and both get this service as their last argument.
        SnapshotThrottle callThrottle = new SnapshotThrottle(stringTable[28], kernelContext.getScheduler(), services, kernel.getConfigManager(), this);
        SnapshotThrottle exitThrottle = new SnapshotThrottle(stringTable[26], kernelContext.getScheduler(), services, kernel.getConfigManager(), this);

        // initWithPolicy gets minExitCallCount and callThrottle; startWithPolicy gets
        // maxSnapshotsPerTransaction and exitThrottle. Both share the computed weight and
        // CALL_ACTION_IF_BOUND_EXCEEDED, and these values are read only once, here.
        AgentConfigFacade.initWithPolicy(minExitCallCount, calculatedWeight, BoundsPolicy.CALL_ACTION_IF_BOUND_EXCEEDED, callThrottle, new LoggerAdapter(LOG));
        AgentConfigFacade.startWithPolicy(maxSnapshotsPerTransaction, calculatedWeight, BoundsPolicy.CALL_ACTION_IF_BOUND_EXCEEDED, exitThrottle, new LoggerAdapter(LOG));

        // Decides whether the policy starts with the config channel enabled; a missing entry
        // counts as false.
        boolean configChannelEnabled = StringUtil.toBoolean(configProperties.get(configChannelKey), false);
        snapshotManager = new SnapshotPolicy2(
                kernel.getConfigManager().getIConfigChannel(),
                kernel.getLifeCycleManager().getLifecycleHelper(),
                configProperties,
                exitCallTracker,
                kernel.getLogsDir(),
                kernel.getInstrumentation(),
                kernelContext.getScheduler(),
                kernel.getConfigManager(),
                configChannelEnabled,
                serviceEnabled);
        // The global kernel may be absent; the policy is published to it only when it exists.
        if (AgentKernelLoader.getKernel() != null) {
            AgentKernelLoader.getKernel().setSnapshotManager(snapshotManager);
        }

        BciEngineContext bciEngineContext = (BciEngineContext) kernelContext.findService(BciEngineContext.class);
        BciId bciId = bciEngineContext.getBciId();
        // kernelContext must be an AgentKernelImpl for this cast to succeed. The registry is
        // static, so a second start would replace it for every caller.
        snapshotRegistry = new SnapshotRegistry(bciId, ((AgentKernelImpl) kernelContext).getInstrumentation());

        // BCI configuration is applied from the same raw properties after the registry exists.
        new ConfigApplier().apply(bciEngineContext, configProperties);

        // If the monitor is already ready, update is called directly with true so
        // initSnapshotState takes effect at once. The listener added next handles later changes.
        boolean tokenValid = TransactionMonitorService.getInstance().isReady();
        if (tokenValid) {
            update(null, tokenValid);
        }

        TransactionMonitorService.getInstance().addListener(this);
        // attach needs the policy, so it comes after SnapshotPolicy2 is built.
        exitCallTracker.attach(snapshotManager);

        // If AFastMethodInterceptor.swapFlag is set, swapState becomes the inverse of the value
        // read on entry to start.
        if (AFastMethodInterceptor.swapFlag) {
            SnapshotProperties.swapState = !swapState;
        }
    }

    /**
     * Last lifecycle step; starts the tracker before the policy. snapshotInfo is static and stays
     * null when fullDumpEnabled is true, which is why detailMode changes check it for null.
     */
    public void allServicesStarted() {
        exitCallTracker.start();
        snapshotManager.start();
        if (!fullDumpEnabled) {
            snapshotInfo = new SnapshotInfoProvider(this, LOG);
            snapshotInfo.setDetailMode(detailMode);
        }
    }

    public void stop() throws ServiceStopException {
    }

    /**
     * Reports the raw SQL flag from the policy's CallStackSettings.
     */
    public boolean isCallStackCapturing() {
        return snapshotManager.getCallStackSettings().isRawSql();
    }

    /**
     * Delegates to the static registry, which exists only after start.
     */
    public static SnapshotRef lookupSnapshot(String handle) {
        return snapshotRegistry.lookup(handle);
    }

    public void startTransaction(TransactionContext context6) {
        snapshotManager.onTransactionStart(context6);
    }

    /**
     * The result comes entirely from snapshotManager.resolveResult for this context.
     */
    public SnapshotResult getTransactionSnapshot(TransactionContext context6) {
        return snapshotManager.resolveResult(context6);
    }

    public void storeSnapshot(ProcessSnapshotData process) {
        snapshotManager.submitProcessSnapshot(process);
    }

    /**
     * Any Throwable from the policy, Errors included, is logged with the transaction id and
     * swallowed, so a snapshot failure never reaches the instrumented caller.
     */
    public void recordCallStack(TransactionContext context6, CallStackConfig callStackConfig) {
        try {
            snapshotManager.startSnapshot(context6, callStackConfig);
        } catch (Throwable t) {
            LOG.error(stringTable[2] + context6.getId() + "", t);
        }
    }

    /**
     * Same catch-all as recordCallStack, for the variant that also carries a TransactionContext5.
     */
    public void recordCallStackWithExit(TransactionContext context6, TransactionContext5 context5, CallStackConfig callStackConfig) {
        try {
            snapshotManager.startSnapshotWithTransaction(context6, context5, callStackConfig);
        } catch (Throwable t) {
            LOG.error(stringTable[2] + context6.getId() + "", t);
        }
    }

    /**
     * Forwards to recordErrorSample. A failure is logged without the transaction id and swallowed.
     */
    public void recordElapsed(TransactionContext context6, long elapsed) {
        try {
            snapshotManager.recordErrorSample(context6, elapsed);
        } catch (Throwable t) {
            LOG.error(stringTable[24], t);
        }
    }

    /**
     * Unlike the neighbouring record methods, this one lets exceptions from startHotspotSnapshot
     * propagate to the caller.
     */
    public void recordResult(TransactionContext context6, HotspotRecorder recorder) {
        snapshotManager.startHotspotSnapshot(context6, recorder);
    }

    /**
     * Passes every argument unchanged to populateSegment, with no exception handling.
     */
    public void captureSnapshot(TransactionContext context6, TransactionContext5 context5,
                                IConfigurationChannel agentConfig,
                                Thread requestThread, String bciMonitorName,
                                int transactionId, boolean enableExecutionTracing,
                                long selfTimeMillis, int requestIdentifier) {
        snapshotManager.populateSegment(context6, context5, agentConfig, requestThread, bciMonitorName,
                transactionId, enableExecutionTracing, selfTimeMillis, requestIdentifier);
    }

    /**
     * A failure while finishing is logged with the transaction id and swallowed.
     */
    public void finishTransaction(TransactionContext context6) {
        try {
            snapshotManager.finishSnapshot(context6);
        } catch (Throwable t) {
            LOG.error(stringTable[13] + context6.getId() + "", t);
        }
    }

    public void recordCall(CallTarget target, CallType callType) {
        snapshotRegistry.recordCall(target, callType);
    }

    /**
     * Wraps the bare method name in a NamedCallTarget so it goes through the same registry
     * recordCall path as a CallTarget.
     */
    public void recordNamedCall(String methodName, CallType callType) {
        NamedCallTarget target = new NamedCallTarget(methodName);
        snapshotRegistry.recordCall(target, callType);
    }

    public boolean hasCall(String signature) {
        return snapshotRegistry.hasCall(signature);
    }

    public void recordCallWithTarget(String methodName, CallType callType, String targetClass) {
        snapshotRegistry.recordCallWithTarget(methodName, callType, targetClass);
    }

    public boolean shouldCapture(TransactionContext context6) {
        return snapshotManager.shouldSample(context6);
    }

    /**
     * Stores the duration, in nanoseconds, on the transaction's SnapshotProperties; does nothing
     * when the transaction has none.
     */
    public void setCallDuration(TransactionContext context6, long durationNanos) {
        SnapshotProperties sp = context6.getSnapshotProperties();
        if (sp == null) return;
        sp.setElapsed(durationNanos);
    }

    /**
     * Decides, for one exit point, whether the transaction's snapshot is kept. With swapState
     * false, a non-snapshot exit type, or fewer calls than minCallsForSnapshot (for example 40 <
     * 100), marks it skipped and returns; otherwise it calls markDone. With swapState true no
     * check returns, so markDone always runs, possibly after markSkipped.
     */
    public void handleExitPoint(TransactionContext context6, TransactionExitPointType exitPointType, ExitCallInfo2 exitCallInfo) {

        // Read once so that every check below in this call sees the same value.
        boolean swapState = SnapshotProperties.swapState;

        SnapshotProperties sp = context6.getSnapshotProperties();
        if (sp == null) return;

        if (!isSnapshotExitType(exitPointType)) {
            sp.markSkipped();
            if (!swapState) return;
        }
        if (sp.getCallCount() < minCallsForSnapshot) {
            sp.markSkipped();
            if (!swapState) return;
        }
        sp.markDone();
    }

    /**
     * Wraps ExecutionUtil.isSnapshotExitType; handleExitCall also calls the utility directly after
     * its labelled block.
     */
    private boolean isSnapshotExitType(TransactionExitPointType exitPointType) {
        return ExecutionUtil.isSnapshotExitType(exitPointType);
    }

    /**
     * Records one exit call in the transaction's snapshot state. With swapState false, a
     * non-snapshot exit type or a call with nested async calls goes through recordExit once, and
     * the labelled block ends. Otherwise, below minCallsForSnapshot, commitExit follows a
     * recordExit that returns true; at or above it, the snapshot state is activated and finished.
     */
    public void handleExitCall(TransactionContext context6, SnapshotExitCall exitCall,
                               TransactionExitPointType exitPointType, ExitCallInfo2 exitCallInfo) {

        boolean swapState = SnapshotProperties.swapState;

        SnapshotProperties sp = context6.getSnapshotProperties();
        // Unlike handleExitPoint, a missing SnapshotProperties is logged as a warning together
        // with the context.
        if (sp == null) {
            LOG.warn(stringTable[4] + context6);
            return;
        }

        record: {
            if (!isSnapshotExitType(exitPointType) || exitCall.hasNestedAsyncCalls()) {
                sp.recordExit(exitCall, exitCallInfo);
                if (!swapState) break record;
            }

            /**
             * With swapState true the first branch does not end the block, so recordExit can run
             * twice for the same call.
             */
            if (sp.getCallCount() < minCallsForSnapshot || exitCall.hasNestedAsyncCalls()) {
                if (sp.recordExit(exitCall, exitCallInfo)) {
                    sp.commitExit();
                }
                // With swapState true, the state is also activated and finished on the
                // below-threshold path.
                if (swapState) {
                    sp.getSnapshotState().setActive(true);
                    sp.getSnapshotState().finish();
                }
            } else {
                // Enough calls were made: the state is marked active before finish is called.
                sp.getSnapshotState().setActive(true);
                sp.getSnapshotState().finish();
            }
        }

        // Runs after the block on every path, so exit calls of a non-snapshot type are also
        // appended to the snapshot state, whatever the block did.
        if (!ExecutionUtil.isSnapshotExitType(exitPointType)) {
            sp.getSnapshotState().addExitCall(exitCall);
        }
    }

    /**
     * Logs a warning with the context when there is no SnapshotProperties, otherwise appends to
     * the snapshot state.
     */
    public void addExitCall(TransactionContext context6, SnapshotExitCall exitCall) {
        SnapshotProperties sp = context6.getSnapshotProperties();
        if (sp == null) {
            LOG.warn(stringTable[1] + context6);
            return;
        }
        sp.getSnapshotState().addExitCall(exitCall);
    }

    /**
     * Same as addExitCall but inserts at the given index, and a missing SnapshotProperties is
     * logged only at debug level.
     */
    public void addExitCallAt(TransactionContext context6, SnapshotExitCall exitCall, int index) {
        SnapshotProperties sp = context6.getSnapshotProperties();
        if (sp == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(stringTable[1] + context6);
            }
            return;
        }
        sp.getSnapshotState().addExitCallAt(exitCall, index);
    }

    /**
     * Bulk variant taking a two-level map keyed by strings; a missing SnapshotProperties is logged
     * as a warning.
     */
    public void addExitCalls(TransactionContext context6, Map<String, Map<String, SnapshotExitCall>> exitCalls) {
        SnapshotProperties sp = context6.getSnapshotProperties();
        if (sp == null) {
            LOG.warn(stringTable[1] + context6);
            return;
        }
        sp.getSnapshotState().addExitCalls(exitCalls);
    }

    /**
     * Ends the snapshot with close; discardSnapshot below calls reset instead.
     */
    public void onTransactionEnd(TransactionContext context6) {
        SnapshotProperties sp = context6.getSnapshotProperties();
        if (sp != null) {
            sp.close();
        }
    }

    public void discardSnapshot(TransactionContext context6) {
        SnapshotProperties sp = context6.getSnapshotProperties();
        if (sp != null) {
            sp.reset();
        }
    }

    /**
     * Applies one runtime change. It is synchronized on this object, the same monitor update uses,
     * so a change cannot interleave with entering or leaving the detailSettings state. The
     * labelled block tests the key against each handled name in turn. With swapState false the
     * first match ends the block; with swapState true control falls through to every later test.
     */
    public synchronized void servicePropertyChanged(String configProperty, String key, String value) {

        boolean swapState = SnapshotProperties.swapState;

        // Logs the key and the raw value before any check, including values that are later
        // rejected.
        LOG.info(stringTable[21] + key + stringTable[17] + value);

        apply: {
            if (key.equals(snapshotsEnabledKey)) {
                snapshotsEnabled = Boolean.parseBoolean(value);
                if (!swapState) break apply;
            }
            if (key.equals(asyncEnabledKey)) {
                asyncEnabled = Boolean.parseBoolean(value);
                if (!swapState) break apply;
            }
            if (key.equals(detailedCollectionKey)) {
                detailedCollection = Boolean.parseBoolean(value);
                if (!swapState) break apply;
            }
            if (key.equals(debugTracingKey)) {
                debugTracing = StringUtil.toBoolean(value, debugTracing);
                if (!swapState) break apply;
            }
            if (key.equals(stackTracesEnabledKey)) {
                stackTracesEnabled = StringUtil.toBoolean(value, stackTracesEnabled);
                if (!swapState) break apply;
            }
            if (key.equals(exportEnabledKey)) {
                // An unreadable value falls back to false here, not to the current value as most
                // neighbouring branches do.
                exportEnabled = StringUtil.toBoolean(value, false);
                if (!swapState) break apply;
            }
            if (key.equals(debugLoggingKey)) {
                debugLoggingApply(value);
                if (!swapState) break apply;
            }
            if (key.equals(callStackEnabledKey)) {
                callStackEnabled = StringUtil.toBoolean(value, callStackEnabled);
                if (!swapState) break apply;
            }
            if (key.equals(snapshotDetailKey)) {
                ExitCallContext2.snapshotDetail = StringUtil.toBoolean(value, ExitCallContext2.snapshotDetail);
                if (!swapState) break apply;
            }
            // This key goes to the policy's setErrorSampling rather than to a field, so start must
            // have created snapshotManager.
            if (key.equals(configChannelKey)) {
                boolean polling = StringUtil.toBoolean(value, false);
                snapshotManager.setErrorSampling(polling);
                if (!swapState) break apply;
            }
            if (key.equals(propagationEnabledKey)) {
                propagationEnabled = StringUtil.toBoolean(value, propagationEnabled);
                if (!swapState) break apply;
            }
            if (key.equals(sampleEnabledKey)) {
                sampleEnabled = StringUtil.toBoolean(value, sampleEnabled);
                if (!swapState) break apply;
            }
            if (key.equals(maxCallsPerTransactionKey)) {
                maxCallsPerTransaction = StringUtil.toIntOrDefault(value, maxCallsPerTransaction);
                if (!swapState) break apply;
            }
            if (key.equals(cachingEnabledKey)) {
                cachingEnabled = StringUtil.toBoolean(value, cachingEnabled);
                if (!swapState) break apply;
            }
            if (key.equals(externalCallsEnabledKey)) {
                externalCallsEnabled = StringUtil.toBoolean(value, externalCallsEnabled);
                if (!swapState) break apply;
            }
            if (key.equals(asyncTrackingEnabledKey)) {
                asyncTrackingEnabled = StringUtil.toBoolean(value, asyncTrackingEnabled);
                if (!swapState) break apply;
            }
            if (key.equals(captureParamsKey)) {
                captureParams = StringUtil.toBoolean(value, captureParams);
                if (!swapState) break apply;
            }
            if (key.equals(exitPointsEnabledKey)) {
                exitPointsEnabled = StringUtil.toBoolean(value, exitPointsEnabled);
                if (!swapState) break apply;
            }
            // The new value is also passed on to SessionRegistry.setEnabled.
            if (key.equals(callStackDetailKey)) {
                callStackDetail = StringUtil.toBoolean(value, callStackDetail);
                SessionRegistry.setEnabled(callStackDetail);
                if (!swapState) break apply;
            }
            // Acts only on a real change: turning it on starts DebugProfiler, turning it off stops
            // it, and the new state is logged. With swapState true the on branch stops the
            // profiler right after starting it.
            if (key.equals(snapshotCollectionEnabledKey)) {
                boolean newVal = StringUtil.toBoolean(value, snapshotCollectionEnabled);
                if (snapshotCollectionEnabled != newVal) {
                    snapshotCollectionEnabled = newVal;
                    if (snapshotCollectionEnabled) {
                        DebugProfiler.getInstance().start();
                        if (swapState) {
                            DebugProfiler.getInstance().stop();
                        }
                    } else {
                        DebugProfiler.getInstance().stop();
                    }
                    LOG.info(String.format(stringTable[19], snapshotCollectionEnabled ? stringTable[9] : stringTable[7]));
                }
                if (!swapState) break apply;
            }
            // A real change is logged and pushed to the policy via setDeepCollection; the push is
            // skipped when start has not created the policy yet.
            if (key.equals(serviceEnabledKey)) {
                boolean newVal = StringUtil.toBoolean(value, serviceEnabled);
                if (serviceEnabled != newVal) {
                    serviceEnabled = newVal;
                    LOG.info(String.format(stringTable[6], serviceEnabled ? stringTable[9] : stringTable[7]));
                    if (snapshotManager != null) {
                        snapshotManager.setDeepCollection(serviceEnabled);
                    }
                }
                if (!swapState) break apply;
            }
            if (key.equals(maxSnapshotsBatchKey)) {
                int newVal = StringUtil.toIntOrDefault(value, maxSnapshotsBatch);
                if (maxSnapshotsBatch != newVal) {
                    maxSnapshotsBatch = newVal;
                    LOG.info(String.format(stringTable[10], maxSnapshotsBatch));
                }
                if (!swapState) break apply;
            }
            // When snapshotInfo is null (before allServicesStarted, or when fullDumpEnabled is
            // true), the block ends after storing detailMode, whatever the value of swapState.
            if (key.equals(detailModeKey)) {
                detailMode = StringUtil.toBoolean(value, detailMode);
                if (snapshotInfo == null) break apply;
                snapshotInfo.setDetailMode(detailMode);
                if (!swapState) break apply;
            }
            if (key.equals(stringTable[12])) {
                maxStackDepthDetail = StringUtil.toIntOrDefault(value, maxStackDepthDetail);
                if (!swapState) break apply;
            }
            // Reached by every numeric key, and by every key when swapState is true. A value that
            // StringUtil.toInt turns negative, for example "-5", is logged, and the method returns
            // without notifying observers.
            int intValue = StringUtil.toInt(value);
            if (intValue < 0) {
                LOG.warn(stringTable[23] + key + stringTable[22] + value);
                return;
            }
            // For each limit that initSnapshotState overrode, a non-null detailSettings receives
            // the value, and with swapState false the live field keeps its override. For example,
            // 50 sent while ready sets savedStackLimit to 50 and leaves snapshotBufferSize at
            // Integer.MAX_VALUE.
            if (key.equals(snapshotBufferSizeKey)) {
                if (detailSettings != null) {
                    detailSettings.savedStackLimit = intValue;
                    if (!swapState) break apply;
                }
                snapshotBufferSize = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(snapshotQueueKey)) {
                if (detailSettings != null) {
                    detailSettings.savedMinDuration = intValue;
                    if (!swapState) break apply;
                }
                snapshotQueue.setValue(intValue);
                if (!swapState) break apply;
            }
            if (key.equals(exitQueueKey)) {
                if (detailSettings != null) {
                    detailSettings.savedCounter = intValue;
                    if (!swapState) break apply;
                }
                exitQueue.setValue(intValue);
                if (!swapState) break apply;
            }
            // callQueue has no detailSettings slot and always changes at once.
            if (key.equals(callQueueKey)) {
                callQueue.setValue(intValue);
                if (!swapState) break apply;
            }
            if (key.equals(callTimeThresholdKey)) {
                if (detailSettings != null) {
                    detailSettings.savedCallTimeThreshold = intValue;
                    if (!swapState) break apply;
                }
                callTimeThreshold = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(snapshotWeightKey)) {
                if (detailSettings != null) {
                    detailSettings.savedSnapshotWeight = intValue;
                    if (!swapState) break apply;
                }
                snapshotWeight = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(maxTraceCountKey)) {
                if (detailSettings != null) {
                    detailSettings.savedMaxTraceCount = intValue;
                    if (!swapState) break apply;
                }
                maxTraceCount = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(maxCallStackDepthKey)) {
                if (detailSettings != null) {
                    detailSettings.savedMaxCallStackDepth = intValue;
                    if (!swapState) break apply;
                }
                maxCallStackDepth = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(maxExitCallsKey)) {
                if (detailSettings != null) {
                    detailSettings.savedMaxExitCalls = intValue;
                    if (!swapState) break apply;
                }
                maxExitCalls = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(maxStackFramesKey)) {
                maxStackFrames = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(transactionSampleRateKey)) {
                if (detailSettings != null) {
                    detailSettings.savedTransactionSampleRate = intValue;
                    if (!swapState) break apply;
                }
                transactionSampleRate = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(snapshotIntervalMsKey)) {
                if (detailSettings != null) {
                    detailSettings.savedSnapshotIntervalMs = intValue;
                    if (!swapState) break apply;
                }
                snapshotIntervalMs = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(maxEventsPerSnapshotKey)) {
                maxEventsPerSnapshot = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(minCallsForSnapshotKey)) {
                minCallsForSnapshot = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(snapshotRateKey)) {
                snapshotRate = intValue;
                if (!swapState) break apply;
            }
            // While detailSettings is set, this value goes to savedExitCallLimit; otherwise it
            // goes straight to ExitCallContext2.hotSnapshot.
            if (key.equals(hotSnapshotKey)) {
                if (detailSettings != null) {
                    detailSettings.savedExitCallLimit = intValue;
                    if (!swapState) break apply;
                }
                ExitCallContext2.hotSnapshot = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(callSampleLimitKey)) {
                callSampleLimit = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(minExitCallCountKey)) {
                minExitCallCount = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(maxSnapshotsPerTransactionKey)) {
                maxSnapshotsPerTransaction = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(sessionLimitKey)) {
                sessionLimit = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(hotSnapshotKey2)) {
                ExitCallContext2.hotSnapshot2 = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(maxCallDepthKey)) {
                ExitCallContext2.maxCallDepth = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(maxDepthKey)) {
                ExitCallContext2.maxDepth = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(maxStackDepthKey)) {
                ExitCallContext2.maxStackDepth = intValue;
                if (!swapState) break apply;
            }
            // The timeout is raised to at least 120 seconds: 30 becomes 120, and 300 stays 300,
            // which gives callTimeoutMs of 300000.
            if (key.equals(stringTable[5])) {
                ExitCallContext2.callTimeoutSec = Math.max(intValue, 120);
                ExitCallContext2.callTimeoutMs = 1000 * ExitCallContext2.callTimeoutSec;
                if (!swapState) break apply;
            }
            if (key.equals(pruneCountKey)) {
                pruneCount = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(pruneIntervalKey)) {
                pruneInterval = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(maxDetailSizeKey)) {
                maxDetailSize = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(snapshotTimeoutKey)) {
                snapshotTimeout = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(sessionTimeoutKey)) {
                sessionTimeout = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(retryCountKey)) {
                retryCount = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(maxNameLengthKey)) {
                maxNameLength = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(maxDisplayCountKey)) {
                maxDisplayCount = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(pendingQueueKey)) {
                pendingQueue.setValue(intValue);
                if (!swapState) break apply;
            }
            if (key.equals(queueSizeKey)) {
                queueSize = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(flushIntervalKey)) {
                flushInterval = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(retryLimitKey)) {
                retryLimit = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(batchSizeKey)) {
                batchSize = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(maxQueueKey)) {
                ExitCallContext2.maxQueue = intValue;
                if (!swapState) break apply;
            }
            if (key.equals(snapshotBatchLimitKey)) {
                snapshotBatchLimit = intValue;
                if (!swapState) break apply;
            }
            // Reached only when no branch ended the block: either the key matched none of the
            // tests, or swapState is true.
            LOG.info(stringTable[20] + key + stringTable[18]);
        }
        // Runs after every exit from the block, but not after the early return for negative
        // values.
        settingsObservable.notifyObservers();
    }

    /**
     * Pauses the policy first, then resets SnapshotAgent's hotspot array and clears
     * ResolvedCallPool and CallElementPool before disabling the tracker.
     */
    public void hotDisable() {
        snapshotManager.setPaused(true);
        SnapshotAgent.reinitHotspotArray();
        ResolvedCallPool.clearPools();
        CallElementPool.clear();
        exitCallTracker.disable();
    }

    /**
     * Reverses only the pause and the tracker; the array and pools cleared by hotDisable are not
     * refilled here.
     */
    public void hotEnable() {
        snapshotManager.setPaused(false);
        exitCallTracker.enable();
    }

    /**
     * Returns ExitCallContext2.hotSnapshot unless it equals 10; in that case it returns the depth
     * from the policy's CallStackSettings. For example, 25 gives 25, and 10 gives getDepth().
     * While initSnapshotState's override holds, hotSnapshot is Integer.MIN_VALUE, and that value
     * is returned.
     */
    public int getDepthLimit() {
        return ExitCallContext2.hotSnapshot != 10
                ? ExitCallContext2.hotSnapshot
                : snapshotManager.getCallStackSettings().getDepth();
    }

    public int getMaxStackDepth() {
        return ExitCallContext2.maxStackDepth;
    }

    public void setCallStackEnabled(boolean enabled) {
        snapshotManager.getCallStackSettings().setEnabled(enabled);
    }

    public void setEnabled(boolean enabled) {
        snapshotManager.setEnabled(enabled);
    }

    /**
     * Same result as getDepthLimit.
     */
    public int getConfiguredDepthLimit() {
        return getDepthLimit();
    }

    /**
     * Reads ExitCallContext2.snapshotDetail, which configure and servicePropertyChanged can both
     * set.
     */
    public boolean isDetailedCapture() {
        return ExitCallContext2.snapshotDetail;
    }

    public void flush() {
    }

    public CallStackSettings getCallStackManager() {
        return snapshotManager.getCallStackSettings();
    }

    public HotspotTable getHotspotTable() {
        return exitCallTracker;
    }

    /**
     * Delegates to the policy's flush.
     */
    public void resetSnapshots() {
        snapshotManager.flush();
    }

    /**
     * The decision comes from the policy's hasScheduledPolicy for the given value.
     */
    public boolean shouldSample(long value) {
        return snapshotManager.hasScheduledPolicy(value);
    }

    /**
     * Calls snapshotManager.start again, the same call allServicesStarted makes.
     */
    public void resetCapture() {
        snapshotManager.start();
    }

    /**
     * The static getters read the volatile fields directly, so callers see the latest value from
     * configure or a runtime change without holding a reference to the service.
     */
    public static boolean isVerboseEnabled() {
        return verboseEnabled;
    }

    public static boolean isSampleEnabled() {
        return sampleEnabled;
    }

    public static int getMaxCallsPerTransaction() {
        return maxCallsPerTransaction;
    }

    public static boolean isCachingEnabled() {
        return cachingEnabled;
    }

    public static boolean isExternalCallsEnabled() {
        return externalCallsEnabled;
    }

    public static boolean isAsyncTracking() {
        return asyncTrackingEnabled;
    }

    public static boolean isCaptureParams() {
        return captureParams;
    }

    public static int getQueueSize() {
        return queueSize;
    }

    /**
     * Registers an observer that is notified at the end of configure and of
     * servicePropertyChanged.
     */
    public static void addSettingsObserver(Observer observer) {
        settingsObservable.addObserver(observer);
    }

    public static void removeSettingsObserver(Observer observer) {
        settingsObservable.deleteObserver(observer);
    }

    /**
     * Handlers are kept by the policy, so registering requires start to have run.
     */
    public void registerHandler(SnapshotService handler) {
        snapshotManager.addService(handler);
    }

    public void unregisterHandler(SnapshotService handler) {
        snapshotManager.removeService(handler);
    }

    public static int getFlushInterval() {
        return flushInterval;
    }

    public static int getRetryLimit() {
        return retryLimit;
    }

    public static int getBatchSize() {
        return batchSize;
    }

    /**
     * Observer callback, also called directly by start. Only a Boolean argument is acted on; other
     * types are ignored. true enters the override state through initSnapshotState, and false
     * restores the saved settings. With swapState true, a true argument also runs
     * clearSettingsSnapshot right after, which leaves detailSettings null.
     */
    public synchronized void update(Observable observable, Object arg) {
        if (arg instanceof Boolean) {
            boolean ready = (Boolean) arg;
            LOG.info(String.format(stringTable[0], Boolean.toString(ready)));
            if (ready) {
                initSnapshotState();
                if (!SnapshotProperties.swapState) return;
            }
            clearSettingsSnapshot();
        }
    }

    /**
     * Creates a fresh SettingsSnapshot, replacing any earlier one without restoring it.
     */
    private void initSettingsSnapshot() {
        detailSettings = new SettingsSnapshot();
    }

    /**
     * Creates detailSettings before overwriting the live limits, so the SettingsSnapshot is built
     * while the configured values are still in place. Each limit here is set to Integer.MAX_VALUE,
     * except hotSnapshot, which is set to Integer.MIN_VALUE.
     */
    private void initSnapshotState() {
        initSettingsSnapshot();
        snapshotBufferSize = Integer.MAX_VALUE;
        // New FailureCounter objects replace the old ones instead of using setValue, so references
        // obtained earlier still see the previous counters.
        snapshotQueue = new FailureCounter(Integer.MAX_VALUE);
        exitQueue = new FailureCounter(Integer.MAX_VALUE);
        callTimeThreshold = Integer.MAX_VALUE;
        maxCallStackDepth = Integer.MAX_VALUE;
        maxExitCalls = Integer.MAX_VALUE;
        ExitCallContext2.hotSnapshot = Integer.MIN_VALUE;
        maxTraceCount = Integer.MAX_VALUE;
        snapshotWeight = Integer.MAX_VALUE;
        transactionSampleRate = Integer.MAX_VALUE;
        snapshotIntervalMs = Integer.MAX_VALUE;
    }

    /**
     * restoreSettings runs before the field is cleared; a second call finds null and does nothing.
     */
    private void clearSettingsSnapshot() {
        if (detailSettings != null) {
            detailSettings.restoreSettings();
            detailSettings = null;
        }
    }

    public static boolean isSnapshotCollectionEnabled() {
        return snapshotCollectionEnabled;
    }

    public static int getSnapshotBatchLimit() {
        return snapshotBatchLimit;
    }

    public static boolean isExitPointsEnabled() {
        return exitPointsEnabled;
    }

    public static boolean isServiceEnabled() {
        return serviceEnabled;
    }

    public static int getMaxSnapshotsBatch() {
        return maxSnapshotsBatch;
    }

    /**
     * May return null, either before allServicesStarted or when fullDumpEnabled was true at that
     * point.
     */
    public static CallStackStatistics getSnapshotInfo() {
        return snapshotInfo;
    }

    /**
     * Widens the int field to long on return.
     */
    public static long getMaxStackDepthDetail() {
        return maxStackDepthDetail;
    }

    // Decoding of the XOR-obfuscated string constants.

    private static char[] xorCharsFromString(String s) {
        // toCharArray returns a new array, so the input is not changed. A one-character input also
        // has its character XORed with 0x40 before decodeString runs.
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x40;
        }
        return chars;
    }

    /**
     * XORs each character in place with a five-entry key cycle chosen by index modulo 5; for
     * example, the character at index 7 uses keys[2].
     */
    private static String decodeString(char[] encoded) {
        final int[] keys = { 0x3C, 0x5A, 0x7D, 0x36, 0x40 };
        final int n = encoded.length;
        for (int i = 0; i < n; i++) {
            encoded[i] ^= (char) keys[i % 5];
        }
        // Interned so that equal results share one String instance; servicePropertyChanged still
        // compares keys with equals.
        return new String(encoded).intern();
    }
}
