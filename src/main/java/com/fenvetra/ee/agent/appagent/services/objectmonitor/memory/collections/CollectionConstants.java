package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.MonitorRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorSettings;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.CollectionsRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MonitorSettings;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.memory.MemoryCalculatorFactory$CalculatorType;
import com.fenvetra.ee.util.memory.SizeMeasurer;
import com.fenvetra.ee.util.memory.SizeMeasurerBuilder;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.Instrumentation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class CollectionConstants
{
    private static final Logger infoLogger;
    private static final Logger calculatorLogger;
    private static final Logger debugLogger;
    public static int defaultInterval;
    public static int interval;
    public static int maxSizeMb;
    public static int maxSizeBytes;
    public static int defaultMaxObjects;
    public static int maxObjects;
    public static volatile boolean verbose;
    public static volatile boolean sampling;
    public static volatile int defaultTimeout;
    public static volatile int timeout;
    static SizeMeasurer calculator;
    public static AtomicBoolean stopped;
    static volatile boolean initialized;
    private static int pendingSize;
    private static int pendingDepth;
    private static volatile boolean ready;
    private static volatile boolean started;
    private static volatile boolean finished;
    
    private static CollectionCache collectionCache;
    private static ScheduledHandle collectionWatcherHandle;
    private ObjectTracker objectTracker;
    private static AgentServices agentServices;
    public static volatile int pollIntervalMs;
    public static volatile int reportIntervalSec;
    public static volatile boolean dumpRequested;
    public static final String FEATURE_NAME = decodeToString(decodeToChars(""));
    public static final int START_DELAY_MINUTES = 1;
    /** How many classes an object memory monitor's tracker follows at most. */
    public static final int TRACKING_LIMIT = 1000;
    /** The size in bytes from which a measured object is logged and its growth followed. */
    public static final int TRACKING_THRESHOLD = 1024 * 1024;
    static final ArrayList<ArrayList<TrackedObject>> trackedCollections;
    private static CollectionsRegistry collectionsRegistry;
    private static volatile MonitorSettings settings;
    private static final String[] messages;
    
    static {
        messages = new String[] { decodeToString(decodeToChars("")), decodeToString(decodeToChars("")), decodeToString(decodeToChars("")), decodeToString(decodeToChars("")), decodeToString(decodeToChars("")), decodeToString(decodeToChars("")), decodeToString(decodeToChars("")), decodeToString(decodeToChars("")), decodeToString(decodeToChars("")), decodeToString(decodeToChars("")), decodeToString(decodeToChars("")), decodeToString(decodeToChars("")), decodeToString(decodeToChars("")), decodeToString(decodeToChars("")), decodeToString(decodeToChars("")), decodeToString(decodeToChars("")) };
        infoLogger = Logger.getLogger(decodeToString(decodeToChars("")));
        calculatorLogger = Logger.getLogger(decodeToString(decodeToChars("")));
        debugLogger = Logger.getLogger(decodeToString(decodeToChars("")));
        CollectionConstants.defaultInterval = 30;
        CollectionConstants.interval = CollectionConstants.defaultInterval;
        CollectionConstants.maxSizeMb = 5;
        CollectionConstants.maxSizeBytes = CollectionConstants.maxSizeMb * 1024 * 1024;
        CollectionConstants.defaultMaxObjects = 500;
        CollectionConstants.maxObjects = CollectionConstants.defaultMaxObjects;
        CollectionConstants.verbose = false;
        CollectionConstants.sampling = false;
        CollectionConstants.defaultTimeout = 30;
        CollectionConstants.timeout = CollectionConstants.defaultTimeout;
        CollectionConstants.stopped = new AtomicBoolean(true);
        CollectionConstants.initialized = false;
        CollectionConstants.pendingSize = 0;
        CollectionConstants.pendingDepth = 0;
        CollectionConstants.ready = false;
        CollectionConstants.started = false;
        CollectionConstants.finished = false;
        CollectionConstants.pollIntervalMs = 1000;
        CollectionConstants.reportIntervalSec = 300;
        trackedCollections = new ArrayList<ArrayList<TrackedObject>>(1);
    }
    
    public CollectionConstants() {
        super();
        this.objectTracker = null;
    }
    
    public static void initialize(final Instrumentation instrumentation, final AgentServices agentServices, final BciEngineContext bciEngineContext, final String[] array, final String[] array2) {
        CollectionConstants.agentServices = agentServices;
        CollectionRuleInstaller.initialize(bciEngineContext, array, array2);
        CollectionConstants.calculator = new SizeMeasurerBuilder(instrumentation, new LoggerAdapter(CollectionConstants.calculatorLogger), MemoryCalculatorFactory$CalculatorType.ADVANCED, null, null).build();
        if (CollectionConstants.pendingSize > 0) {
            CollectionConstants.calculator.setMaxSize(CollectionConstants.pendingSize);
        }
        if (CollectionConstants.pendingDepth > 0) {
            CollectionConstants.calculator.setMaxDepth(CollectionConstants.pendingDepth);
        }
        collectionsRegistry = new CollectionsRegistry();
        CollectionConstants.initialized = true;
    }
    
    /**
     * @return the settings of the running collection monitoring, or null while it does not run
     */
    public static MonitorSettings getSettings() {
        return CollectionConstants.settings;
    }
    
    /**
     * @return what measures the tracked objects, or null before the collection monitoring was initialized
     */
    public static SizeMeasurer getCalculator() {
        return CollectionConstants.calculator;
    }
    
    public static CollectionsRegistry getCollectionsRegistry() {
        return CollectionConstants.collectionsRegistry;
    }
    
    private static void prepareStart() {
        CollectionConstants.ready = false;
        CollectionConstants.finished = false;
        CollectionConstants.settings = new MonitorSettings();
        if (CollectionConstants.collectionCache != null) {
            CollectionConstants.collectionCache.close();
        }
        if (CollectionConstants.collectionWatcherHandle != null) {
            CollectionConstants.collectionWatcherHandle.cancel(false);
        }
        CollectionConstants.collectionCache = new CollectionCache(CollectionConstants.interval, CollectionConstants.reportIntervalSec, CollectionConstants.maxObjects, CollectionConstants.interval, AgentConfigFacade.getExecutor(), CollectionConstants.debugLogger);
        CollectionConstants.collectionWatcherHandle = AgentConfigFacade.getExecutor().schedule(new DeferredStartTask(), CollectionConstants.timeout * 60L, AgentTimeUnit.SECONDS);
    }
    
    private static void logSettings() {
        CollectionConstants.infoLogger.info(CollectionConstants.messages[8] + CollectionConstants.interval + CollectionConstants.messages[11]);
        CollectionConstants.infoLogger.info(CollectionConstants.messages[10] + (float) (CollectionConstants.maxSizeBytes / 1048576) + CollectionConstants.messages[12]);
        CollectionConstants.infoLogger.info(CollectionConstants.messages[9] + CollectionConstants.timeout + CollectionConstants.messages[14]);
        CollectionConstants.infoLogger.info(CollectionConstants.messages[7] + CollectionConstants.pollIntervalMs + "");
        CollectionConstants.infoLogger.info(CollectionConstants.messages[6] + CollectionConstants.reportIntervalSec + CollectionConstants.messages[13]);
    }
    
    public static boolean isReady() {
        return CollectionConstants.started ? (CollectionConstants.ready && CollectionConstants.finished) : true;
    }
    
    public static void setPendingSize(final int pendingSize) {
        if (CollectionConstants.calculator != null) {
            CollectionConstants.calculator.setMaxSize(pendingSize);
            if (!CollectionsContext.enabled) {
                return;
            }
        }
        CollectionConstants.pendingSize = pendingSize;
    }
    
    public static void setPendingDepth(final int pendingDepth) {
        if (CollectionConstants.calculator != null) {
            CollectionConstants.calculator.setMaxDepth(pendingDepth);
            if (!CollectionsContext.enabled) {
                return;
            }
        }
        CollectionConstants.pendingDepth = pendingDepth;
    }
    
    public static void setCacheLimit(final int cacheLimit) {
        if (CollectionConstants.calculator != null) {
            CollectionConstants.calculator.setCollectionThreshold(cacheLimit);
        }
    }
    
    public static void refresh() {
        CollectionRuleInstaller.removeAllRules();
    }
    
    public static void start() {
        if (!CollectionConstants.initialized) {
            CollectionConstants.infoLogger.warn(CollectionConstants.messages[1]);
            return;
        }
        CollectionConstants.stopped.set(false);
        final String s = CollectionConstants.messages[0];
        CollectionConstants.infoLogger.info(s);
        postEvent(s);
        logSettings();
        CollectionConstants.started = true;
        prepareStart();
        CollectionRuleInstaller.installAllRules();
        CollectionConstants.collectionsRegistry.start();
    }
    
    public static void startFullCollection() {
        start();
        CollectionRuleInstaller.enableCapture(true);
    }
    
    public static void dump() {
        CollectionConstants.dumpRequested = false;
        for (final Map.Entry<String, Long> entry : CollectionSnapshotStore.getInstance().getSizes().entrySet()) {
            CollectionConstants.infoLogger.info(entry.getKey() + " " + entry.getValue());
        }
    }
    
    public static void stop() {
        if (!CollectionConstants.initialized || CollectionConstants.stopped.get()) {
            return;
        }
        if (!CollectionConstants.stopped.get()) {
            CollectionRuleInstaller.removeAllRules();
            CollectionConstants.ready = true;
            CollectionConstants.started = false;
        }
        CollectionConstants.stopped.set(true);
        CollectionConstants.settings = null;
        CollectionConstants.collectionsRegistry.stop();
        MonitorRegistry.getCollectionsMonitor().stop();
        if (null != CollectionConstants.collectionWatcherHandle) {
            CollectionConstants.collectionWatcherHandle.cancel(true);
            CollectionConstants.collectionWatcherHandle = null;
            CollectionConstants.finished = true;
        }
        if (CollectionConstants.collectionCache != null) {
            CollectionConstants.collectionCache.close();
            CollectionConstants.collectionCache = null;
        }
        CollectionSnapshotStore.getInstance().clear();
        synchronized (CollectionConstants.trackedCollections) {
            CollectionConstants.trackedCollections.clear();
        }
        MonitorRegistry.getMemoryMonitor().reset();
        final String s = CollectionConstants.messages[4];
        CollectionConstants.infoLogger.info(s);
        postEvent(CollectionConstants.messages[5]);
    }
    
    public static void restartIfEnabled() {
        if (ObjectMonitorSettings.isCollectionMonitoringEnabled()) {
            resume();
        }
    }
    
    public static void resume() {
        if (CollectionConstants.collectionCache == null) {
            CollectionConstants.collectionCache = new CollectionCache(CollectionConstants.interval, CollectionConstants.reportIntervalSec, CollectionConstants.maxObjects, CollectionConstants.interval, AgentConfigFacade.getExecutor(), CollectionConstants.debugLogger);
        }
        CollectionConstants.stopped.set(false);
        final String s = CollectionConstants.messages[2];
        CollectionConstants.infoLogger.info(s);
        CollectionConstants.collectionsRegistry.start();
        postEvent(CollectionConstants.messages[3]);
    }
    
    public static void shutdown() {
        stop();
    }
    
    public static void trackObject(final Object o) {
        if (AgentRuntime.getInstance().isDisabled()) {
            return;
        }
        if (CollectionConstants.initialized && !CollectionConstants.stopped.get()) {
            CollectionConstants.collectionCache.add(o);
        }
    }
    
    public static void trackObjectNamed(final Object o, final String s) {
        if (AgentRuntime.getInstance().isDisabled()) {
            return;
        }
        if (CollectionConstants.initialized && !CollectionConstants.stopped.get()) {
            CollectionConstants.collectionCache.add(o);
        }
    }
    
    public static void recordReference(final Object o) {
        if (AgentRuntime.getInstance().isDisabled()) {
            return;
        }
        if (CollectionConstants.initialized && !CollectionConstants.stopped.get()) {
            CollectionConstants.collectionCache.add(o);
        }
    }
    
    public static void recordReferenceNamed(final Object o, final String s) {
        if (AgentRuntime.getInstance().isDisabled()) {
            return;
        }
        if (CollectionConstants.initialized && !CollectionConstants.stopped.get()) {
            CollectionConstants.collectionCache.add(o);
        }
    }
    
    public static String getCurrentStackTrace() {
        final boolean topOnly = CollectionsContext.enabled;
        final StringBuffer sb = new StringBuffer();
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int length = stackTrace.length, i = 0; i < length; ++i) {
            sb.append(stackTrace[i]).append("\n");
            if (topOnly) {
                break;
            }
        }
        return sb.toString();
    }
    
    private static void postEvent(final String subType) {
        final AgentEventData agentEventData = new AgentEventData(System.currentTimeMillis(), NotificationSeverity.INFO, EventType.MEMORY, Collections.emptyMap(), subType);
        agentEventData.setSubType(CollectionConstants.messages[15]);
        CollectionConstants.agentServices.publishEvent(agentEventData);
    }
    
    static boolean setReady(final boolean ready) {
        return CollectionConstants.ready = ready;
    }
    
    static Logger getLogger() {
        return CollectionConstants.infoLogger;
    }
    
    static void notifyEvent(final String s) {
        postEvent(s);
    }
    
    // First step of string decoding: a single-character string has its character flipped.
    private static char[] decodeToChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            final int n = 0;
            charArray[n] ^= '\u007f';
        }
        return charArray;
    }
    
    // XORs each character with a five-value repeating key and interns the result.
    private static String decodeToString(final char[] array) {
        char c = '\0';
        for (int length = array.length, i = 0; i < length; ++i, c = (char)(i % 5)) {
            final int n = i;
            char c2 = array[n];
            switch (c) {
                case 0: {
                    c2 ^= '\u000f';
                    break;
                }
                case 1: {
                    c2 ^= 'm';
                    break;
                }
                case 2: {
                    c2 ^= '\"';
                    break;
                }
                case 3: {
                    c2 ^= 'U';
                    break;
                }
                default: {
                    c2 ^= '\u007f';
                    break;
                }
            }
            array[n] = c2;
        }
        return new String(array).intern();
    }
}
