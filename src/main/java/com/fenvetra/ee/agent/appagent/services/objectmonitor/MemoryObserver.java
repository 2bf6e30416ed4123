/*
 * Builds the object monitor's parts around one MemoryMonitor: an OperationMonitor, an ObjectStore,
 * an OperationTracker that schedules expiry on that store, and an ObservationAggregator, which is
 * resumed at once. Controller operations arrive through addOperations, are kept by id and turned
 * into deep-size Operations for the OperationMonitor. cancelOperations only forgets them here.
 * Both calls bump a version counter, so readers can tell that the set changed. disable and enable
 * switch the monitor and the aggregator together, and disable also empties the object store.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.ObservationAggregator;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.Operation;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.OperationInfo$OperationType;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.OperationMonitor;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.controller.api.dto.AppAgentOperation;
import com.fenvetra.ee.util.spi.Scheduler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The operations of the object monitor: those that the controller requests on the monitored memory entries (each
 * counts the instances of its entry until its timeout), the objects that the instrumented classes report, and the
 * tracking that the agent's properties schedule on them.
 */
public class MemoryObserver {
    /**
     * Ten minutes: 10 * 60 * 1000 = 600000 ms, the timeout given to each operation built in
     * addOperations.
     */
    private static final long OPERATION_TIMEOUT_MILLIS = 10 * 60 * 1000L;

    private final OperationMonitor operationMonitor;
    private final ObjectStore objectStore;
    private final OperationTracker tracker;
    private final ObservationAggregator aggregator;
    /**
     * The controller's operations by id; a re-sent id replaces the earlier entry.
     */
    private final Map<Long, AppAgentOperation> operations = new ConcurrentHashMap<Long, AppAgentOperation>();
    private final AtomicLong operationsVersion = new AtomicLong();
    /**
     * Read in addOperations without a lock; volatile so that a disable on another thread is seen.
     */
    private volatile boolean enabled = true;

    public MemoryObserver(MemoryMonitor memoryMonitor, Scheduler scheduler, AgentServices agentServices,
                          BciEngineContext bciEngineContext, ServiceContext serviceContext) {
        this.operationMonitor = new OperationMonitor(memoryMonitor, bciEngineContext, scheduler);
        this.objectStore = new ObjectStore(memoryMonitor);
        this.tracker = new OperationTracker(objectStore, scheduler);
        this.aggregator = new ObservationAggregator(memoryMonitor, scheduler, agentServices, bciEngineContext);
        this.aggregator.resume();
    }

    public ObservationAggregator getAggregator() {
        return aggregator;
    }

    /**
     * @return the version of the operations that the agent runs: it changes with each operation added or cancelled
     */
    public long getOperationsVersion() {
        return operationsVersion.get();
    }

    public void addOperations(Collection<AppAgentOperation> newOperations) {
        final List<Operation> started = new ArrayList<Operation>();
        // One timestamp is taken for the whole batch, so all operations of one call share the same
        // start time.
        final long now = System.currentTimeMillis();
        for (AppAgentOperation operation : newOperations) {
            operations.put(operation.getId(), operation);
            started.add(new Operation(operation.getAffectedEntity(), now, OPERATION_TIMEOUT_MILLIS,
                    OperationInfo$OperationType.DEEP_SIZE, operation.getId()));
        }
        // The version is bumped even when the collection was empty.
        operationsVersion.incrementAndGet();
        // While disabled, the operations are still kept and counted in the version, but nothing is
        // handed to the OperationMonitor; enable only restarts the monitor.
        if (enabled && !started.isEmpty()) {
            operationMonitor.addOperations(started);
        }
    }

    public void cancelOperations(Collection<Long> operationIds) {
        for (Long id : operationIds) {
            operations.remove(id);
        }
        // Cancelled ids are removed from this map only; the operation monitor is not called here.
        operationsVersion.incrementAndGet();
    }

    public ObjectStore getObjectStore() {
        return objectStore;
    }

    /**
     * @return what the instrumented classes report their objects and accesses to: the object store
     */
    public ObjectStore getEventService() {
        // Returns the same store as getObjectStore.
        return objectStore;
    }

    public OperationTracker getTracker() {
        return tracker;
    }

    /**
     * getTracker, getOverrides and getTimedOperations all return the one tracker.
     */
    public OperationTracker getOverrides() {
        return tracker;
    }

    public OperationTracker getTimedOperations() {
        return tracker;
    }

    public void disable() {
        enabled = false;
        operationMonitor.stop();
        aggregator.suspend();
        // Clearing the store drops the weakly held objects and access times of every entry.
        objectStore.clear();
    }

    /**
     * Nothing is cleared or refilled here: the operations map and the store keep what they held.
     */
    public void enable() {
        enabled = true;
        operationMonitor.start();
        aggregator.resume();
    }
}
