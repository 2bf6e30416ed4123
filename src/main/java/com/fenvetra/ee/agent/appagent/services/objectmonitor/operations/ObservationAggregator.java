/*
 * Routes batches of controller operations on monitored objects to handlers chosen by operation
 * name. Deep-size requests become Operation records for the operation monitor. Content summary and
 * dump requests go to the receiver interceptor. Property requests update the shared collection
 * limits, and accessor requests become ActivityTraceTarget maps that are handed to the config
 * options. Objects that are not monitored get a FAILED status in a concurrent map, which
 * getStatuses merges with statuses collected from the collaborators. A volatile suspended flag,
 * toggled by suspend and resume, makes processing hand operations straight back and makes the
 * event callbacks return early.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorSettings;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.CacheConfigRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.ConfigurationInfo;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryData;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryEntry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MonitoredEntry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionLimits;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount.InstanceCountTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ConfigOptions;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ActivityTraceTarget;
import com.fenvetra.ee.controller.api.dto.ActivityTraceTargetType;
import com.fenvetra.ee.controller.api.dto.AppAgentOperation;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every handler reached from processOperations returns true, so the outcome of an operation is
 * reported through getStatuses, not through the returned collection.
 */
public class ObservationAggregator implements ForeverIncreasingAggregator {
    private static final String[] STRINGS;

    static {
        // Twelve entries are built once, when the class loads. Code picks each one by index: 9
        // names the logger, 3, 4, 5, 7 and 8 are operation names, 0 and 1 are property keys, and
        // 2, 6, 10 and 11 are log text.
        STRINGS = new String[] {
                decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode("")
        };
    }

    /**
     * The static block runs before any instance is built, so STRINGS is already filled here.
     */
    private final Logger logger = Logger.getLogger(STRINGS[9]);
    private ConfigOptions configOptions;
    private MemoryMonitor monitor;
    private OperationMonitor operationMonitor;
    private CustomReceiverInterceptor receiverInterceptor;
    private CollectionLimits limits;
    private static final int DEFAULT_MINUTES = 10;
    /**
     * Keyed by operation id (apmId) and written only with FAILED by the handlers. It is cleared by
     * suspend and after each getStatuses call.
     */
    private Map<Long, AppAgentOperationStatus> statuses = new ConcurrentHashMap();
    /**
     * Volatile so that a change made by suspend or resume is seen by the threads that deliver the
     * callbacks.
     */
    private volatile boolean suspended = false;
    private MemoryData memoryData;

    /** Reverses the XOR obfuscation applied to the string constants. */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key cycles through five fixed values by index modulo 5, so index 7 uses the case
            // 2 value. XOR with the same key sequence is its own inverse.
            switch (index % 5) {
                case 0:
                    key = 26;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 54;
                    break;
                default:
                    key = 82;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // The string is interned, so equals checks against operation names compare equal content.
        return new String(chars).intern();
    }

    public MemoryData getMemoryData() {
        return this.memoryData;
    }

    /**
     * MemoryData is created first because ConfigOptions takes it. The CollectionLimits singleton
     * is shared with every other user of getInstance.
     */
    public ObservationAggregator(MemoryMonitor monitor, Scheduler scheduler, AgentServices agentServices, BciEngineContext context) {
        this.monitor = monitor;
        this.memoryData = new MemoryData(context);
        this.configOptions = new ConfigOptions(scheduler, agentServices, new InstanceCountTracker(context), monitor, this.memoryData, context);
        this.operationMonitor = new OperationMonitor(monitor, context, scheduler);
        this.receiverInterceptor = new CustomReceiverInterceptor(monitor, scheduler, agentServices);
        this.limits = CollectionLimits.getInstance();
        // The monitor reports operation events to the receiver interceptor from now on.
        monitor.setOperationListener(this.receiverInterceptor);
    }

    @Override
    public Collection<AppAgentOperation> prepareOperations(Collection<AppAgentOperation> operations) {
        // Hands back the same collection without filtering.
        return operations;
    }

    @Override
    public void resume() {
        this.suspended = false;
        this.configOptions.resume();
        this.operationMonitor.start();
        this.receiverInterceptor.resume();
    }

    @Override
    public void suspend() {
        // The flag is set before the collaborators stop, so callbacks arriving during shutdown
        // return early. Pending FAILED statuses are dropped and never reported.
        this.suspended = true;
        this.statuses.clear();
        this.configOptions.suspend();
        this.operationMonitor.stop();
        this.receiverInterceptor.suspend();
    }

    /**
     * The returned list holds exactly the operations whose name matched a handler, because every
     * handler yields true. Unknown names are left out. While suspended, every operation is
     * returned unhandled.
     */
    @Override
    public Collection<AppAgentOperation> processOperations(Collection<AppAgentOperation> operations) {
        Collection<AppAgentOperation> returnList = new ArrayList<AppAgentOperation>();
        if (this.suspended) {
            returnList.addAll(operations);
            return returnList;
        }
        // Accessor targets and deep-size runs are collected across the whole batch, then submitted
        // once after the loop.
        HashMap<ActivityTraceTarget, Integer> accessors = new HashMap<ActivityTraceTarget, Integer>();
        Collection<Operation> operationsToRun = new ArrayList<Operation>();
        for (AppAgentOperation operation : operations) {
            boolean success = false;
            long affectedEntityId = operation.getAffectedEntity();
            // Milliseconds, taken from the operation's own properties.
            long timeout = this.timeoutFor(operation);
            if (STRINGS[7].equals(operation.getOperationName())) {
                success = this.collectDeepSize(affectedEntityId, operationsToRun, timeout, operation.getId());
            } else if (STRINGS[8].equals(operation.getOperationName())) {
                success = this.summarizeObject(affectedEntityId, operation.getOperationName(), timeout, operation.getId());
            } else if (STRINGS[3].equals(operation.getOperationName())) {
                success = this.dumpObject(affectedEntityId, operation.getOperationName(), timeout, operation.getId());
            } else if (STRINGS[4].equals(operation.getOperationName())) {
                success = this.handleProperties(operation);
            } else if (STRINGS[5].equals(operation.getOperationName())) {
                try {
                    success = this.addAccessors(affectedEntityId, operation.getOperationName(), accessors, timeout, operation.getId());
                }
                catch (Exception e) {
                    this.logger.warn(STRINGS[6], e);
                    success = true;
                }
            }
            if (!success) continue;
            returnList.add(operation);
        }
        // Collaborators are called only when the batch produced work.
        if (!accessors.isEmpty()) {
            this.configOptions.addTargets(accessors);
        }
        if (!operationsToRun.isEmpty()) {
            this.operationMonitor.addOperations(operationsToRun);
        }
        return returnList;
    }

    /**
     * A null id sets the limits globally instead of for one operation; the result is always true.
     */
    public boolean applyLimits(int elementLimit, int sizeInKb) {
        this.limits.setLimits(null, elementLimit, sizeInKb, true);
        return true;
    }

    /**
     * Without properties the limits stay unchanged. Otherwise both values, with the
     * CollectionLimits defaults as fallback, are stored under the operation id.
     */
    private boolean handleProperties(AppAgentOperation operation) {
        NameValuePair[] properties = operation.getProperties();
        if (null != properties && properties.length > 0) {
            Map<String, String> propertyMap = NameValuePair.convertNameValuePairsToMap(properties);
            Integer elementLimit = StringUtil.toIntOrDefault(propertyMap.get(STRINGS[1]), CollectionLimits.DEFAULT_ELEMENT_LIMIT);
            Integer sizeInKb = StringUtil.toIntOrDefault(propertyMap.get(STRINGS[0]), CollectionLimits.DEFAULT_SIZE_LIMIT);
            this.limits.setLimits(operation.getId(), elementLimit, sizeInKb, true);
        }
        return true;
    }

    /**
     * Queues work only when the monitor holds a memory entry for the id. With no entry, no FAILED
     * status is recorded and the operation is still acknowledged.
     */
    private boolean collectDeepSize(long op, Collection<Operation> operations, long timeout, long apmId) {
        if (null != this.monitor.getMemoryEntry(op)) {
            operations.add(new Operation(op, System.currentTimeMillis(), timeout, OperationInfo$OperationType.DEEP_SIZE, apmId));
        }
        return true;
    }

    /**
     * Any Throwable, Errors included, is logged and treated as handled, so one bad object cannot
     * abort the batch.
     */
    public boolean summarizeObject(long op, String operation, long timeout, long apmId) {
        try {
            return this.doSummarizeObject(op, operation, timeout, apmId);
        }
        catch (Throwable e) {
            this.logger.error(STRINGS[2], e);
            return true;
        }
    }

    /**
     * An unmonitored id is marked FAILED and acknowledged. Otherwise a summary run starting at the
     * current time is queued with the interceptor.
     */
    private boolean doSummarizeObject(long op, String operation, long timeout, long apmId) {
        if (!this.monitor.isMonitored(op)) {
            this.logger.info(operation + STRINGS[10] + op);
            this.statuses.put(apmId, AppAgentOperationStatus.FAILED);
            return true;
        }
        this.receiverInterceptor.addOperation(new Operation(op, System.currentTimeMillis(), timeout, OperationInfo$OperationType.OBJECT_CONTENT_SUMMARY, apmId));
        return true;
    }

    /**
     * Behaves like doSummarizeObject, but a thrown exception is not caught here.
     */
    public boolean dumpObject(long op, String operation, long timeout, long apmId) {
        if (!this.monitor.isMonitored(op)) {
            this.logger.info(operation + STRINGS[10] + op);
            this.statuses.put(apmId, AppAgentOperationStatus.FAILED);
            return true;
        }
        this.receiverInterceptor.addOperation(new Operation(op, System.currentTimeMillis(), timeout, OperationInfo$OperationType.OBJECT_CONTENT_DUMP, apmId));
        return true;
    }

    /**
     * Wraps buildAccessorMap so that any Throwable is logged and reported as handled.
     */
    public boolean collectAccessors(long op, String operation, long timeout, long apmId) {
        try {
            return this.buildAccessorMap(op, operation, timeout, apmId);
        }
        catch (Throwable e) {
            this.logger.warn(STRINGS[11], e);
            return true;
        }
    }

    /**
     * Uses the same classification as addAccessors but submits its own target map at once instead
     * of filling a caller's batch.
     */
    private boolean buildAccessorMap(long op, String operation, long timeout, long apmId) throws ClassNotFoundException {
        // Values from timeoutFor are milliseconds. The narrowing cast keeps them exact below
        // Integer.MAX_VALUE, about 35791 minutes.
        int timeoutMin = (int)timeout;
        HashMap<ActivityTraceTarget, Integer> targets = new HashMap<ActivityTraceTarget, Integer>();
        MemoryEntry memoryEntry = this.monitor.getMemoryEntry(op);
        if (null != memoryEntry) {
            targets.put(new ActivityTraceTarget(ActivityTraceTargetType.CONSTRUCTOR_ACCESSOR, op, memoryEntry.getClassName(), apmId), timeoutMin);
        } else if (!this.monitor.isMonitored(op)) {
            this.logger.info(operation + STRINGS[10] + op);
            this.statuses.put(apmId, AppAgentOperationStatus.FAILED);
        } else {
            // The order of checks matters: a map wins over a collection, and only an id that
            // resolves to a MEMORY_STRUCTURE cache config gets a cache target. Anything else adds
            // no target.
            MonitoredEntry permEntry = this.monitor.getMonitoredEntry(op);
            String className = permEntry.getClassName();
            if (permEntry.isMap()) {
                targets.put(new ActivityTraceTarget(ActivityTraceTargetType.MAP_PUT_ACCESSOR, op, className, apmId), timeoutMin);
            } else if (permEntry.isCollection()) {
                targets.put(new ActivityTraceTarget(ActivityTraceTargetType.COLLECTION_ADD_ACCESSOR, op, className, apmId), timeoutMin);
            } else {
                Long permCacheId = this.monitor.idForHash(op);
                if (null != permCacheId) {
                    if (CacheConfigRegistry.getEntry(permCacheId).getType() == ConfigurationInfo.Type.MEMORY_STRUCTURE) {
                        targets.put(new ActivityTraceTarget(ActivityTraceTargetType.CACHE_ACCESSOR, op, className, apmId), timeoutMin);
                    }
                }
            }
        }
        if (!targets.isEmpty()) {
            this.configOptions.addTargets(targets);
        }
        return true;
    }

    /**
     * Converts minutes to milliseconds in int arithmetic; for example 5 gives 300000. The result
     * is exact for forMin up to 35791.
     */
    public void registerTimeout(String classOrType, String forId, int forMin) {
        int timeout = forMin * 60 * 1000;
        HashMap<ActivityTraceTarget, Integer> map = new HashMap<ActivityTraceTarget, Integer>(1);
        map.put(new ActivityTraceTarget(classOrType, forId), timeout);
        this.configOptions.addTargets(map);
    }

    public void startConfigs() {
        this.configOptions.startConfigs();
    }

    public void stopConfigs() {
        this.configOptions.stopConfigs();
    }

    public void flushConfigs() {
        this.configOptions.flushConfigs();
    }

    /**
     * Fills the caller's map rather than submitting, so processOperations can send one batch. It
     * returns true on every path, and exceptions propagate to the caller.
     */
    @Override
    public boolean addAccessors(long op, String operation, Map<ActivityTraceTarget, Integer> accessors, long timeout, long apmId) throws ClassNotFoundException {
        int timeoutMin = (int)timeout;
        MemoryEntry memoryEntry = this.monitor.getMemoryEntry(op);
        if (null != memoryEntry) {
            // A memory entry takes priority, and its class gets a constructor accessor target.
            accessors.put(new ActivityTraceTarget(ActivityTraceTargetType.CONSTRUCTOR_ACCESSOR, op, memoryEntry.getClassName(), apmId), timeoutMin);
            return true;
        }
        // Ids known to neither lookup are marked FAILED but still acknowledged.
        if (!this.monitor.isMonitored(op)) {
            this.logger.info(operation + STRINGS[10] + op);
            this.statuses.put(apmId, AppAgentOperationStatus.FAILED);
            return true;
        }
        MonitoredEntry permEntry = this.monitor.getMonitoredEntry(op);
        String className = permEntry.getClassName();
        if (permEntry.isMap()) {
            accessors.put(new ActivityTraceTarget(ActivityTraceTargetType.MAP_PUT_ACCESSOR, op, className, apmId), timeoutMin);
            return true;
        }
        if (permEntry.isCollection()) {
            accessors.put(new ActivityTraceTarget(ActivityTraceTargetType.COLLECTION_ADD_ACCESSOR, op, className, apmId), timeoutMin);
            return true;
        }
        // The cache id comes from idForHash, and a target is added only when its registry entry is
        // of type MEMORY_STRUCTURE.
        Long permCacheId = this.monitor.idForHash(op);
        if (null != permCacheId) {
            if (CacheConfigRegistry.getEntry(permCacheId).getType() == ConfigurationInfo.Type.MEMORY_STRUCTURE) {
                accessors.put(new ActivityTraceTarget(ActivityTraceTargetType.CACHE_ACCESSOR, op, className, apmId), timeoutMin);
            }
        }
        return true;
    }

    @Override
    public void onInstanceEvent(Object o) {
        if (this.suspended) {
            return;
        }
        // Every instance event is recorded under -1L, whatever object is passed.
        this.configOptions.recordEvent(-1L);
    }

    /**
     * Minutes come from the property under STRINGS[1], defaulting to 10. So 10 gives 600000 ms,
     * and a value of 3 gives 180000 ms.
     */
    private long timeoutFor(AppAgentOperation op) {
        int timeout = 10;
        NameValuePair[] properties = op.getProperties();
        if (null != properties && properties.length > 0) {
            Map<String, String> map = NameValuePair.convertNameValuePairsToMap(properties);
            timeout = StringUtil.toIntOrDefault(map.get(STRINGS[1]), 10);
        }
        return timeout * 60 * 1000;
    }

    public void onObjectCount(Object target, int size) {
        if (this.suspended) {
            return;
        }
        // The per-instance id is tried first, then the id for the object's class name. If neither
        // resolves, the event is dropped.
        Long perm = this.monitor.getIdFor(target);
        if (null == perm) {
            perm = this.monitor.getIdForClass(target.getClass().getName());
            if (null == perm) {
                return;
            }
        }
        this.configOptions.recordEvent(perm);
    }

    /**
     * Tracks the object only when object sizing is enabled globally and the operation monitor
     * tracks its class id.
     */
    public void recordObject(Object target, int size) {
        if (this.suspended) {
            return;
        }
        if (!ObjectMonitorSettings.isObjectSizeEnabled()) {
            return;
        }
        Long perm = this.monitor.getIdForClass(target.getClass().getName());
        if (null != perm && this.operationMonitor.isTracked(perm)) {
            this.monitor.trackObject(target, size, ApplicationDiagnosticDataType.TRACKED_OBJECT);
        }
    }

    @Override
    public void expire(Collection<Long> objects) {
        if (this.suspended) {
            return;
        }
        // The interceptor is told first, then the expired ids are queued as pending in the
        // operation monitor.
        this.receiverInterceptor.onExpired(objects);
        this.operationMonitor.addPendingIds(objects);
    }

    /**
     * Returns an empty map while suspended, because suspend already cleared the local statuses.
     */
    public Map<Long, AppAgentOperationStatus> getStatuses() {
        if (this.suspended) {
            return Collections.emptyMap();
        }
        // The maps are merged in order, so for a shared id a later source wins: limit statuses
        // override all the others. Only the local map is cleared here.
        HashMap<Long, AppAgentOperationStatus> returnMap = new HashMap<Long, AppAgentOperationStatus>();
        returnMap.putAll(this.statuses);
        returnMap.putAll(this.configOptions.drainStatuses());
        returnMap.putAll(this.receiverInterceptor.collectStatuses());
        returnMap.putAll(this.operationMonitor.drainCompletedStatuses());
        returnMap.putAll(this.limits.getLimitStatuses());
        this.statuses.clear();
        return returnMap;
    }
}
