/*
 * Holds controller operations per monitored object id and settles their statuses from measurement
 * callbacks and from a periodic expiry poll. Measurement hooks switch deep traversal on and off
 * for deep-size operations. complete moves every pending operation of an id into the status map,
 * and collectStatuses hands those statuses over once. resume starts the poll; suspend stops it and
 * drops all pending work and statuses.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryMonitor;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.memory.SizeMeasurer;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the operations that the controller asks for on monitored objects (deep size, content summary, content
 * dump): each completes at the next measurement of its object, and fails when its timeout passes first or its
 * object is no longer monitored.
 */
public class CustomReceiverInterceptor implements JavaSpecificHook {
    private static final Logger logger = Logger.getLogger(CustomReceiverInterceptor.class);

    private final MemoryMonitor monitor;
    private final Scheduler scheduler;
    /**
     * Operations keyed by monitored object id. Each list is copy-on-write, so the poll can remove
     * entries while iterating it.
     */
    private final Map<Long, Collection<Operation>> pending = new ConcurrentHashMap<Long, Collection<Operation>>();
    private final Map<Long, AppAgentOperationStatus> statuses = new ConcurrentHashMap<Long, AppAgentOperationStatus>();
    /**
     * The last element count seen per id, used to tell whether a size changed.
     */
    private final Map<Long, Integer> lastCounts = new ConcurrentHashMap<Long, Integer>();
    private volatile boolean suspended;
    private ScheduledHandle expiry;

    public CustomReceiverInterceptor(MemoryMonitor monitor, Scheduler scheduler, AgentServices agentServices) {
        this.monitor = monitor;
        this.scheduler = scheduler;
    }

    public void addOperation(Operation operation) {
        Collection<Operation> operations = pending.get(operation.getOperationId());
        // The first operation for an id creates its list, which is then read back from the map.
        if (operations == null) {
            pending.put(operation.getOperationId(), new CopyOnWriteArrayList<Operation>());
            operations = pending.get(operation.getOperationId());
        }
        operations.add(operation);
    }

    public void onMeasureStart(long id, SizeMeasurer measurer) {
        // Only a pending deep-size operation turns deep traversal on for this measurement.
        if (has(id, OperationInfo$OperationType.DEEP_SIZE)) {
            measurer.setDeepTraversal(true);
        }
    }

    public void onMeasureEnd(long id, long size, SizeMeasurer measurer) {
        if (has(id, OperationInfo$OperationType.DEEP_SIZE)) {
            // Deep traversal is switched back off, and the whole pending list of the id is
            // completed, not just the deep-size one.
            measurer.setDeepTraversal(false);
            logger.info(id + " " + size);
            complete(id, AppAgentOperationStatus.SUCCESSFUL);
        }
    }

    public boolean isSizeChanged(long id, int count, SizeMeasurer measurer) {
        // A change means the count differs from the last one stored or any operation is pending;
        // the first count of an id alone is no change. E.g. counts 5 then 7 give true, and 7 then
        // 7 give false unless work is pending.
        Integer last = lastCounts.put(id, count);
        return (last != null && last.intValue() != count) || pending.containsKey(id);
    }

    public void onCountEnd(long id, SizeMeasurer measurer) {
        complete(id, AppAgentOperationStatus.SUCCESSFUL);
    }

    public void onExpired(Collection<Long> ids) {
        // Each expired id loses its stored count, and all its pending operations fail.
        for (Long id : ids) {
            lastCounts.remove(id);
            complete(id.longValue(), AppAgentOperationStatus.FAILED);
        }
    }

    public Map<Long, AppAgentOperationStatus> collectStatuses() {
        // Copies, then removes only the copied keys, so a status added during the drain stays for
        // the next call.
        Map<Long, AppAgentOperationStatus> drained = new HashMap<Long, AppAgentOperationStatus>(statuses);
        for (Long key : drained.keySet()) {
            statuses.remove(key);
        }
        return drained;
    }

    public synchronized void resume() {
        suspended = false;
        // Scheduled only once; a second resume merely clears the suspended flag.
        if (expiry == null) {
            expiry = scheduler.scheduleWithFixedDelay(this, OperationTimings.POLL_DELAY, OperationTimings.POLL_DELAY,
                    AgentTimeUnit.SECONDS);
        }
    }

    public synchronized void suspend() {
        suspended = true;
        if (expiry != null) {
            expiry.cancel(false);
            expiry = null;
        }
        pending.clear();
        statuses.clear();
    }

    /**
     * Fails the operations whose timeout has passed, and those whose object is no longer monitored.
     */
    public void run() {
        final long now = System.currentTimeMillis();
        for (Map.Entry<Long, Collection<Operation>> entry : pending.entrySet()) {
            // An id the monitor no longer watches fails all its operations at once.
            if (!monitor.isMonitored(entry.getKey().longValue())) {
                complete(entry.getKey().longValue(), AppAgentOperationStatus.FAILED);
                continue;
            }
            for (Operation operation : entry.getValue()) {
                // E.g. an operation started at 10000 ms with a 5000 ms timeout fails once now
                // passes 15000. Other operations of the same id stay pending.
                if (now - operation.getStartTime() > operation.getTimeoutMillis()) {
                    entry.getValue().remove(operation);
                    statuses.put(operation.getOperationKey(), AppAgentOperationStatus.FAILED);
                }
            }
        }
    }

    private boolean has(long id, OperationInfo$OperationType type) {
        Collection<Operation> operations = pending.get(id);
        if (operations != null) {
            for (Operation operation : operations) {
                if (operation.getOperationType() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    private void complete(long id, AppAgentOperationStatus status) {
        Collection<Operation> operations = pending.remove(id);
        // While suspended, pending work is still removed, but no status is recorded.
        if (operations == null || suspended) {
            return;
        }
        for (Operation operation : operations) {
            operation.setDone(true);
            statuses.put(operation.getOperationKey(), status);
        }
    }
}
