/*
 * Tracks a set of accessor traces. addTargets gives each target a deadline and enables instance
 * counting for its id. While the monitor is not suspended and some target has the id, recordEvent
 * counts accesses into memoryData. A check that startConfigs schedules every ten seconds calls
 * run(), which passes due targets to end(); flushConfigs passes all of them. end() drains each
 * target's call sites, stores a FAILED or SUCCESSFUL status for drainStatuses, publishes a MEMORY
 * event when any site was seen, and releases the ids from the instance counter. suspend() drops
 * all of this state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryData;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount.InstanceCountTracker;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.ActivityTraceTarget;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The accessor traces of the object monitor: each target traces, until its timeout, what accesses the monitored
 * object of its id; the call sites seen then go to the controller as an event, and the operation that asked for the
 * trace completes (it fails when its object is no longer monitored).
 */
public class ConfigOptions implements JavaSpecificHook {
    /**
     * run() checks only once per period, so a trace can end up to one period plus the check's own
     * time after its deadline.
     */
    private static final long CHECK_PERIOD_SECONDS = 10;
    /**
     * Id carried by targets that trace custom classes and methods rather than a monitored object.
     * Such ids are kept out of enableClasses and releaseIds, and their status is never FAILED.
     */
    private static final long CUSTOM_TARGET_ID = -1L;

    private final Scheduler scheduler;
    private final AgentServices agentServices;
    private final InstanceCountTracker instanceCounter;
    private final MemoryMonitor monitor;
    private final MemoryData memoryData;
    /**
     * Holds the deadline of each live trace in epoch milliseconds and is also the set of live
     * traces. It is concurrent because the scheduler thread and the recording threads use it at
     * the same time.
     */
    private final Map<ActivityTraceTarget, Long> deadlines = new ConcurrentHashMap<ActivityTraceTarget, Long>();
    /**
     * Holds the completed operation statuses, keyed by the target's getTimestamp() value, until
     * drainStatuses takes them.
     */
    private final Map<Long, AppAgentOperationStatus> statuses = new ConcurrentHashMap<Long, AppAgentOperationStatus>();
    private volatile boolean suspended;
    /**
     * Guarded by this, since only the synchronized startConfigs and stopConfigs touch it.
     */
    private ScheduledHandle job;

    public ConfigOptions(Scheduler scheduler, AgentServices agentServices, InstanceCountTracker instanceCounter,
                         MemoryMonitor monitor, MemoryData memoryData, BciEngineContext context) {
        this.scheduler = scheduler;
        this.agentServices = agentServices;
        this.instanceCounter = instanceCounter;
        this.monitor = monitor;
        this.memoryData = memoryData;
    }

    /**
     * Starts tracing the targets, each for its timeout in milliseconds.
     */
    public void addTargets(Map<ActivityTraceTarget, Integer> targets) {
        // Example: a target with timeout 30000 added at now=1000 gets deadline 31000, and the
        // first run() at 31000 or later ends it. Adding a target that is already present replaces
        // its deadline.
        final long now = System.currentTimeMillis();
        final Set<Long> ids = new HashSet<Long>();
        for (Map.Entry<ActivityTraceTarget, Integer> entry : targets.entrySet()) {
            deadlines.put(entry.getKey(), now + entry.getValue().longValue());
            if (entry.getKey().getThreadId() != CUSTOM_TARGET_ID) {
                ids.add(entry.getKey().getThreadId());
            }
        }
        instanceCounter.enableClasses(ids);
    }

    /**
     * Counts an access of the traced object of the id (-1 for the custom class and method targets).
     */
    public void recordEvent(long id) {
        // isTraced scans every target linearly, so each recorded access costs time in proportion
        // to the number of live traces.
        if (suspended || !isTraced(id)) {
            return;
        }
        memoryData.record(id);
    }

    private boolean isTraced(long id) {
        for (ActivityTraceTarget target : deadlines.keySet()) {
            if (target.getThreadId() == id) {
                return true;
            }
        }
        return false;
    }

    public Map<Long, AppAgentOperationStatus> drainStatuses() {
        // Only the copied keys are removed, so a status added for another key after the copy stays
        // for the next call.
        final Map<Long, AppAgentOperationStatus> drained = new HashMap<Long, AppAgentOperationStatus>(statuses);
        for (Long id : drained.keySet()) {
            statuses.remove(id);
        }
        return drained;
    }

    public synchronized void startConfigs() {
        // Calling this again while a job exists does nothing. The first check comes one period
        // after the call.
        if (job == null) {
            job = scheduler.scheduleWithFixedDelay(this, CHECK_PERIOD_SECONDS, CHECK_PERIOD_SECONDS,
                    AgentTimeUnit.SECONDS);
        }
    }

    public synchronized void stopConfigs() {
        if (job != null) {
            // Passing false lets a check that is already running finish.
            job.cancel(false);
            job = null;
        }
    }

    /**
     * Ends every trace now.
     */
    public void flushConfigs() {
        end(new ArrayList<ActivityTraceTarget>(deadlines.keySet()));
    }

    public void resume() {
        suspended = false;
        startConfigs();
    }

    public void suspend() {
        suspended = true;
        stopConfigs();
        // The traces, statuses and recorded accesses are dropped without going through end(), so
        // they produce no events or statuses.
        deadlines.clear();
        statuses.clear();
        memoryData.clear();
    }

    /**
     * Ends the traces whose timeout passed.
     */
    public void run() {
        final long now = System.currentTimeMillis();
        final List<ActivityTraceTarget> due = new ArrayList<ActivityTraceTarget>();
        for (Map.Entry<ActivityTraceTarget, Long> entry : deadlines.entrySet()) {
            // A deadline equal to now already counts as due.
            if (entry.getValue().longValue() <= now) {
                due.add(entry.getKey());
            }
        }
        end(due);
    }

    private void end(List<ActivityTraceTarget> targets) {
        final Set<Long> ids = new HashSet<Long>();
        for (ActivityTraceTarget target : targets) {
            // A null here means run() or flushConfigs already ended this target, so each target is
            // ended only once.
            if (deadlines.remove(target) == null) {
                continue;
            }
            final long id = target.getThreadId();
            final Map<String, Integer> sites = memoryData.drain(id);
            // The result is FAILED only for a non-custom id that the monitor neither monitors nor
            // holds a memory entry for. Custom targets always get SUCCESSFUL.
            final boolean gone = id != CUSTOM_TARGET_ID && !monitor.isMonitored(id) && monitor.getMemoryEntry(id) == null;
            // A negative timestamp stores no status.
            if (target.getTimestamp() >= 0) {
                statuses.put(target.getTimestamp(), gone ? AppAgentOperationStatus.FAILED : AppAgentOperationStatus.SUCCESSFUL);
            }
            if (!sites.isEmpty()) {
                final Map<String, String> details = new HashMap<String, String>();
                for (Map.Entry<String, Integer> site : sites.entrySet()) {
                    // Counts become strings, e.g. a site seen 3 times gives the detail "3".
                    details.put(site.getKey(), String.valueOf(site.getValue()));
                }
                agentServices.publishEvent(new AgentEventData(System.currentTimeMillis(), NotificationSeverity.INFO,
                        EventType.MEMORY, details, target.getClassName()));
            }
            if (id != CUSTOM_TARGET_ID) {
                ids.add(id);
            }
        }
        // Called even when the set is empty.
        instanceCounter.releaseIds(ids);
    }
}
