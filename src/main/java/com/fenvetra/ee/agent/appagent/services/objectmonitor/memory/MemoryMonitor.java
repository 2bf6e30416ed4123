/*
 * Tracks objects and classes for the object monitor and measures them on a schedule. New
 * collections seen by trackObject, and class instance counts from record or trackObject, go first
 * into pending maps keyed by a string. A registration task running every 60 seconds and a
 * collector running every polling interval are both constructed with this monitor. Once an id is
 * known, counts and sizes go to the tracker and the MemoryMetrics under that id, and removeFrom
 * drops every trace of an id. suspended, set by configuration or by reset, stops new recording.
 * The package-level static getters expose the internal maps.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.AbstractCollectionInterceptor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.CustomReceiverInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorIdResolver;
import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.memory.MemoryConfiguration;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.ExitCallSupport;
import com.fenvetra.ee.util.collections.ObjectSet;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.javaspecific.TimeSource;
import com.fenvetra.ee.util.memory.CalculatorManager;
import com.fenvetra.ee.util.memory.MemoryCalculatorFactory$CalculatorType;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.ClassFileTransformer;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Watches the objects of the object monitor: the monitored entries (custom memory structures, collections) and the
 * classes whose instances are tracked. It registers each with the controller, which gives it an id, and then
 * measures them every polling interval.
 */
public class MemoryMonitor {
    /**
     * Default for maxTotalObjects: keep adds no new class request once idByName holds this many
     * names.
     */
    public static final int MAX_OBJECTS_LIMIT = 1000;
    /**
     * Delay and period, in seconds, of the registration task scheduled in the constructor.
     */
    private static final int REGISTRATION_INTERVAL_SECONDS = 60;

    static int flowControl;
    private static final Logger logger = Logger.getLogger(MemoryMonitor.class);

    private final IConfigurationChannel configChannel;
    private final Scheduler scheduler;
    private final CalculatorManager memoryManager;
    private final ErrorIdResolver reporter;
    private final FailureCounter counterSink = new FailureCounter();
    private final MemoryMetrics metrics = new MemoryMetrics();
    /**
     * Keyed by identity rather than equals, so two equal collections get separate keys; maps an
     * object to the key under which idByKey holds its id.
     */
    private final Map<Object, String> objectKeys = Collections.synchronizedMap(new IdentityHashMap<Object, String>());
    private final ConcurrentHashMap<String, BackendRef> idByKey = new ConcurrentHashMap<String, BackendRef>();
    /**
     * Class name to id; keep and trackObject use its presence to choose between updating the id's
     * tracker and queuing a pending request.
     */
    private final ConcurrentHashMap<String, BackendRef> idByName = new ConcurrentHashMap<String, BackendRef>();
    /**
     * Id to monitored entry; isMonitored and getMonitoredEntry read it, and reportMemory removes
     * the entries whose reference is gone.
     */
    private final ConcurrentHashMap<Long, MonitoredEntry> dataById = new ConcurrentHashMap<Long, MonitoredEntry>();
    private final ConcurrentHashMap<Long, BackendRef> idsByHash = new ConcurrentHashMap<Long, BackendRef>();
    /**
     * Id to the tracker that holds the last count (primaryValue) and total size (secondaryValue)
     * of a class.
     */
    private final ConcurrentHashMap<Long, RecordTracker> requestsById = new ConcurrentHashMap<Long, RecordTracker>();
    private final ConcurrentHashMap<Long, ExitCallSupport> memoryCollectors = new ConcurrentHashMap<Long, ExitCallSupport>();
    private final ConcurrentHashMap<Long, TimeSource> timestamps = new ConcurrentHashMap<Long, TimeSource>();
    private final ConcurrentHashMap<Long, ObjectSet> referencedObjects = new ConcurrentHashMap<Long, ObjectSet>();
    /**
     * Collections not yet registered, by key, each with its object in valuesByKey; trackObject
     * adds one only while fewer than maxEntries are pending.
     */
    private final PendingMap<String, MonitoredEntry> pendingDataByKey = new PendingMap<String, MonitoredEntry>();
    /**
     * Class requests not yet registered, by class name; keep adds one only within maxEntries.
     */
    private final PendingMap<String, RecordTracker> requestsByKey = new PendingMap<String, RecordTracker>();
    private final PendingMap<String, Map<Integer, Object>> valuesByKey = new PendingMap<String, Map<Integer, Object>>();
    /**
     * Class names queued by keep; the set is also the lock around the check and put on
     * requestsByKey.
     */
    private final Set<String> pendingOverflow = new HashSet<String>();
    /**
     * Guarded by synchronizing on the map itself, as reset does.
     */
    private final Map<String, Object> pendingKeys = new HashMap<String, Object>();
    private final Object placeholder = new Object();
    /**
     * Classes for which keep and trackObject record nothing new.
     */
    private final Set<String> disabledClasses = Collections.synchronizedSet(new HashSet<String>());

    /**
     * True while memory monitoring is off in the configuration, or after reset until resume; keep
     * and the collection branch of trackObject then return early.
     */
    private volatile boolean suspended;
    /**
     * Never below 1 through setState.
     */
    private volatile int state = 1;
    /**
     * Cap on the pending collections and on the pending class requests.
     */
    private volatile int maxEntries = 200;
    private volatile int maxTotalObjects = MAX_OBJECTS_LIMIT;
    /**
     * Minutes between collector runs; only applyConfiguration changes it, and it reschedules when
     * it does.
     */
    private volatile int pollingMinutes = MemoryConfiguration.DEFAULT_MEMORY_MONITORING_INTERVAL_IN_MINUTES;
    private CustomReceiverInterceptor operationListener;
    private ScheduledHandle collection;

    public MemoryMonitor(IConfigurationChannel configChannel, Scheduler scheduler, ClassFileTransformer transformer,
                         AgentKernel kernel, MemoryCleanupTask cleanupTask) {
        this.configChannel = configChannel;
        this.scheduler = scheduler;
        // Sizes are computed with the basic calculator over the kernel's Instrumentation.
        this.memoryManager = new CalculatorManager(kernel.getInstrumentation(), new LoggerAdapter(logger),
                MemoryCalculatorFactory$CalculatorType.BASIC);
        this.reporter = new ErrorIdResolver(configChannel);
        // Fixed delay: each run starts 60 s after the previous one ends, and the first run comes
        // after 60 s.
        scheduler.scheduleWithFixedDelay(new ObjectMonitorRegistrationTask(this, this), REGISTRATION_INTERVAL_SECONDS,
                REGISTRATION_INTERVAL_SECONDS, AgentTimeUnit.SECONDS);
        scheduleCollection();
    }

    /**
     * Synchronized so that two reschedules cannot leave two collectors running; the old job is
     * cancelled without interrupting a run in progress. The delay is pollingMinutes * 60 seconds,
     * so an interval of 5 minutes gives 300 s.
     */
    private synchronized void scheduleCollection() {
        if (collection != null) {
            collection.cancel(false);
        }
        collection = scheduler.scheduleWithFixedDelay(new ObjectDiagnosticCollector(this, this), pollingMinutes * 60L,
                pollingMinutes * 60L, AgentTimeUnit.SECONDS);
    }

    /**
     * Keeps the instance count and size that an agent reported for a class; a class not yet registered is queued
     * for registration with the controller.
     */
    public void record(MemoryEntry entry) {
        keep(entry.getClassName(), entry.getCount(), entry.getSize());
    }

    public void trackObject(Object target, int size, ApplicationDiagnosticDataType type) {
        String className = target.getClass().getName();
        // A collection is queued once, and only when monitoring is on, its class is not disabled,
        // it has no id yet and fewer than maxEntries are pending.
        if (type == ApplicationDiagnosticDataType.COLLECTIONS && !suspended && !disabledClasses.contains(className)
                && getIdFor(target) == null && pendingDataByKey.size() < maxEntries) {
            // The key is the class name plus the identity hash in hex, for example
            // java.util.HashMap@1f; two live objects with the same identity hash share a key, and
            // the later put replaces the earlier.
            final String key = className + '@' + Integer.toHexString(System.identityHashCode(target));
            pendingDataByKey.put(key, new MonitoredEntry(key, className, null, type, null, target, null,
                    AbstractCollectionInterceptor.sizeOf(target), null));
            // Stores the object itself under the same key, beside its pending entry.
            valuesByKey.put(key, Collections.<Integer, Object>singletonMap(System.identityHashCode(target), target));
        }
        // The tracker is the pending request for the class or, once the class has an id with a
        // tracker, that registered tracker instead.
        RecordTracker tracker = requestsByKey.get(className);
        BackendRef ref = idByName.get(className);
        if (ref != null && requestsById.get(ref.getId()) != null) {
            tracker = requestsById.get(ref.getId());
        }
        // Remembers this object's size; measured is its previous size, or null if the object is
        // new to the tracker.
        final Integer measured = tracker == null ? null : tracker.sizes.put(target, size);
        // Running totals: a new object adds 1 to the count and its size to the total, and a known
        // one keeps the count and replaces its old size. Example: a tracker at count 2, size 300;
        // a new object of 50 gives 3 and 350, and the same object again at 80 gives 3 and 380.
        // With no tracker, the count restarts at 1 with this size.
        keep(className, tracker == null ? 1 : tracker.primaryValue + (measured == null ? 1 : 0),
                tracker == null ? size : tracker.secondaryValue + size - (measured == null ? 0 : measured));
        // With no tracker before keep, keep may just have created the pending request, and this
        // object's size is then recorded in that request's sizes.
        if (tracker == null && (tracker = requestsByKey.get(className)) != null) {
            tracker.sizes.put(target, size);
        }
    }

    /**
     * Writes a class's count and size. For a registered class they go under its id to the tracker
     * and the metrics. Otherwise they go to the pending request, and a new request is created only
     * within maxEntries pending and maxTotalObjects registered.
     */
    private void keep(String className, long count, long size) {
        if (suspended || disabledClasses.contains(className)) {
            return;
        }
        BackendRef ref = idByName.get(className);
        if (ref != null) {
            RecordTracker tracker = requestsById.get(ref.getId());
            if (tracker != null) {
                tracker.primaryValue = count;
                tracker.secondaryValue = size;
            }
            // Stored as TRACKED_OBJECT metrics, with the count in slot 0 and the size in slot 1.
            metrics.setPrimaryValue(ApplicationDiagnosticDataType.TRACKED_OBJECT, ref.getId().longValue(), count);
            metrics.setSecondaryValue(ApplicationDiagnosticDataType.TRACKED_OBJECT, ref.getId().longValue(), size);
            return;
        }
        // The get and the put on requestsByKey happen under one lock, so two threads cannot both
        // create the request for one class.
        synchronized (pendingOverflow) {
            RecordTracker request = requestsByKey.get(className);
            if (request != null) {
                request.primaryValue = count;
                request.secondaryValue = size;
            } else if (requestsByKey.size() < maxEntries && idByName.size() < maxTotalObjects) {
                requestsByKey.put(className, new RecordTracker(className, null, count, size));
                pendingOverflow.add(className);
            }
        }
    }

    /**
     * Two lookups: from the object to its key by identity, then from the key to its id; the result
     * is null until the object's key has an id.
     */
    public Long getIdFor(Object target) {
        String key = objectKeys.get(target);
        BackendRef ref = key == null ? null : idByKey.get(key);
        return ref == null ? null : ref.getId();
    }

    public Long getIdForClass(String className) {
        BackendRef ref = idByName.get(className);
        return ref == null ? null : ref.getId();
    }

    public MemoryEntry getMemoryEntry(long id) {
        RecordTracker tracker = requestsById.get(id);
        // The count is narrowed to int.
        return tracker == null ? null : new MemoryEntry(tracker.name, Long.valueOf(id), (int) tracker.primaryValue, tracker.secondaryValue);
    }

    /**
     * Same result as getMemoryEntry.
     */
    public MemoryEntry getRequest(long id) {
        return getMemoryEntry(id);
    }

    public boolean isMonitored(long id) {
        return dataById.containsKey(id);
    }

    public MonitoredEntry getMonitoredEntry(long id) {
        return dataById.get(id);
    }

    public Long idForHash(long id) {
        BackendRef ref = idsByHash.get(id);
        return ref == null ? null : ref.getId();
    }

    int getState() {
        return state;
    }

    /**
     * Records a size in the id's history if it has one and in the metrics (which also notify the
     * id's listener), then stamps the time.
     */
    void reportDiagnostic(ApplicationDiagnosticDataType type, long id, long size) {
        ExitCallSupport history = memoryCollectors.get(id);
        if (history != null) {
            history.record(Clock.now(), size);
        }
        metrics.recordSize(type, id, size);
        reportTimestamp(type, id);
    }

    /**
     * Like reportDiagnostic, but the metrics are not updated.
     */
    void reportSize(ApplicationDiagnosticDataType type, long id, int size) {
        ExitCallSupport history = memoryCollectors.get(id);
        if (history != null) {
            history.record(Clock.now(), size);
        }
        reportTimestamp(type, id);
    }

    void reportTimestamp(ApplicationDiagnosticDataType type, long id) {
        TimeSource time = timestamps.get(id);
        // Only ids that already have a TimeSource are stamped.
        if (time != null) {
            time.set(Clock.now());
        }
    }

    /**
     * Ends a collection cycle: drops the entries whose objects are gone, and logs what was measured.
     */
    void reportMemory() {
        // ConcurrentHashMap iteration goes on through the removals that removeFrom makes during
        // the loop; a null reference is taken as the object being gone.
        for (Map.Entry<Long, MonitoredEntry> entry : dataById.entrySet()) {
            if (entry.getValue().getReference() == null) {
                removeFrom(this, entry.getValue().getType(), entry.getKey());
            }
        }
        if (logger.isDebugEnabled()) {
            // Debug only: one line per type and id, with slot 0 and slot 1.
            for (ApplicationDiagnosticDataType type : ApplicationDiagnosticDataType.values()) {
                for (Map.Entry<Long, long[]> value : metrics.getValues(type).entrySet()) {
                    logger.debug(type + " " + value.getKey() + " " + value.getValue()[0] + " " + value.getValue()[1]);
                }
            }
        }
    }

    /**
     * Static and package-level, so any code holding a monitor can drop an id. It clears the id
     * from every id-keyed map, from the metrics of the given type, and from the key mappings of
     * each object referenced under it, even when no entry was present.
     */
    static void removeFrom(MemoryMonitor monitor, ApplicationDiagnosticDataType type, Long id) {
        MonitoredEntry entry = monitor.dataById.remove(id);
        monitor.idsByHash.remove(id);
        monitor.memoryCollectors.remove(id);
        monitor.timestamps.remove(id);
        monitor.metrics.remove(type, id.longValue());
        ObjectSet objects = monitor.referencedObjects.remove(id);
        if (objects != null) {
            for (Object o : objects) {
                String key = monitor.objectKeys.remove(o);
                if (key != null) {
                    monitor.idByKey.remove(key);
                }
            }
        }
        // Logged only when the entry was still present.
        if (entry != null && logger.isDebugEnabled()) {
            logger.debug(entry.getDisplayName() + " " + id);
        }
    }

    public void applyConfiguration(MemoryConfiguration configuration) {
        // Turning monitoring off only suspends recording; nothing registered is dropped.
        suspended = !configuration.isEnableMemoryMonitoring();
        int minutes = configuration.getMemorySizePollingIntervalInMinutes();
        // Zero or negative intervals are ignored, and an unchanged value does not reschedule, so
        // the running collector keeps its timing.
        if (minutes > 0 && minutes != pollingMinutes) {
            pollingMinutes = minutes;
            scheduleCollection();
        }
    }

    public void setOperationListener(CustomReceiverInterceptor listener) {
        this.operationListener = listener;
    }

    /**
     * Leaves monitoring suspended until resume. The pending maps are cleared under the same locks
     * their writers use; the metrics and the disabled classes are kept.
     */
    public void reset() {
        suspended = true;
        synchronized (pendingOverflow) {
            requestsByKey.clear();
            pendingOverflow.clear();
        }
        pendingDataByKey.clear();
        valuesByKey.clear();
        objectKeys.clear();
        idByKey.clear();
        idByName.clear();
        dataById.clear();
        idsByHash.clear();
        requestsById.clear();
        memoryCollectors.clear();
        timestamps.clear();
        referencedObjects.clear();
        synchronized (pendingKeys) {
            pendingKeys.clear();
        }
    }

    /**
     * Only clears the flag; whatever reset emptied is rebuilt as objects are tracked again.
     */
    public void resume() {
        suspended = false;
    }

    /**
     * This setter and setCacheSize pass their values to the size measurer of the calculator
     * manager.
     */
    public void setCacheLimit(int cacheLimit) {
        memoryManager.getSizeMeasurer().setCollectionThreshold(cacheLimit);
    }

    public void setCacheSize(int cacheSize) {
        memoryManager.getSizeMeasurer().setMaxSize(cacheSize);
    }

    public void setState(int state) {
        // Values below 1 become 1; for example 0 or -3 both set 1.
        this.state = Math.max(1, state);
    }

    public void setMaxEntries(int maxEntries) {
        // Entries already pending stay even when the new cap is lower.
        this.maxEntries = maxEntries;
    }

    public void setMaxTotalObjects(int maxTotalObjects) {
        this.maxTotalObjects = maxTotalObjects;
    }

    /**
     * Only blocks new recording for these classes; ids already registered stay.
     */
    public void disableClasses(Set<String> classNames) {
        disabledClasses.addAll(classNames);
    }

    public void enableClasses(Set<String> classNames) {
        disabledClasses.removeAll(classNames);
    }

    static Logger getLogger() {
        return logger;
    }

    /**
     * Returns the same logger as getLogger.
     */
    static Logger getSharedLog() {
        return logger;
    }

    /**
     * This and the accessors below serve code in this package, and each hands out the live field
     * itself.
     */
    static IConfigurationChannel getConfigChannel(MemoryMonitor monitor) {
        return monitor.configChannel;
    }

    static boolean isSuspended(MemoryMonitor monitor) {
        return monitor.suspended;
    }

    static FailureCounter getCounterSink(MemoryMonitor monitor) {
        return monitor.counterSink;
    }

    static CalculatorManager getMemoryManager(MemoryMonitor monitor) {
        return monitor.memoryManager;
    }

    static Map<Object, String> getObjectKeys(MemoryMonitor monitor) {
        return monitor.objectKeys;
    }

    static ConcurrentHashMap<String, BackendRef> getIdByKey(MemoryMonitor monitor) {
        return monitor.idByKey;
    }

    static ConcurrentHashMap<String, BackendRef> getIdByName(MemoryMonitor monitor) {
        return monitor.idByName;
    }

    static ConcurrentHashMap<Long, MonitoredEntry> getDataById(MemoryMonitor monitor) {
        return monitor.dataById;
    }

    static CustomReceiverInterceptor getOperationListener(MemoryMonitor monitor) {
        return monitor.operationListener;
    }

    static MemoryMetrics getMetrics(MemoryMonitor monitor) {
        return monitor.metrics;
    }

    /**
     * Returns the same MemoryMetrics as getMetrics.
     */
    static MemoryMetrics getMemoryProvider(MemoryMonitor monitor) {
        return monitor.metrics;
    }

    static ConcurrentHashMap<Long, BackendRef> getIdsByHash(MemoryMonitor monitor) {
        return monitor.idsByHash;
    }

    static PendingMap<String, MonitoredEntry> getPendingDataByKey(MemoryMonitor monitor) {
        return monitor.pendingDataByKey;
    }

    static PendingMap<String, RecordTracker> getRequestsByKey(MemoryMonitor monitor) {
        return monitor.requestsByKey;
    }

    static PendingMap<String, Map<Integer, Object>> getValuesByKey(MemoryMonitor monitor) {
        return monitor.valuesByKey;
    }

    static Set<String> getPendingOverflow(MemoryMonitor monitor) {
        return monitor.pendingOverflow;
    }

    static Map<String, Object> getPendingKeys(MemoryMonitor monitor) {
        return monitor.pendingKeys;
    }

    static Object getPlaceholder(MemoryMonitor monitor) {
        return monitor.placeholder;
    }

    static ErrorIdResolver getReporter(MemoryMonitor monitor) {
        return monitor.reporter;
    }

    static ConcurrentHashMap<Long, RecordTracker> getRequestsById(MemoryMonitor monitor) {
        return monitor.requestsById;
    }

    static ConcurrentHashMap<Long, ExitCallSupport> getMemoryCollectors(MemoryMonitor monitor) {
        return monitor.memoryCollectors;
    }

    static ConcurrentHashMap<Long, TimeSource> getTimestamps(MemoryMonitor monitor) {
        return monitor.timestamps;
    }

    static ConcurrentHashMap<Long, ObjectSet> getReferencedObjects(MemoryMonitor monitor) {
        return monitor.referencedObjects;
    }
}
