package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.HotspotCallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The hotspots of the agent: the call sites of the hotspot methods with their stats, the business transactions
 * whose hotspots are tracked or excluded, and the configurator that instruments the hotspot methods. It builds the
 * call graph of a snapshot from the hotspots its transaction recorded, and keeps the hotspot registrations in a file
 * of the agent's logs folder.
 */
public class HotspotTable implements JavaSpecificHook {
    private static final Logger logger = Logger.getLogger(HotspotTable.class);
    private static final String FILE_EXTENSION = ".xml";

    private final ServiceContext serviceContext;
    private final ExitPointConfigurator configurator;
    private final Set<Long> trackedIds = ConcurrentHashMap.newKeySet();
    private final Set<Long> excludedIds = ConcurrentHashMap.newKeySet();
    private final AtomicInteger callSiteCount = new AtomicInteger();
    private volatile SnapshotIndex index = new SnapshotIndex(this);
    private volatile SnapshotPolicy2 policy;
    private volatile boolean enabled = true;
    private volatile boolean dirty;

    public HotspotTable(BciEngineContext bciEngineContext, ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
        this.configurator = new ExitPointConfigurator(bciEngineContext, this, serviceContext.getScheduler());
    }

    /**
     * The configuration starts the hotspots anew.
     */
    public void configure(ConfigData configData) {
        // The config data is not read: any configuration clears the stats and the tracked and
        // excluded ids.
        clear();
    }

    /**
     * Hands the table the snapshot policy whose scheduled business transactions are sampled for hotspots.
     */
    public void attach(SnapshotPolicy2 policy) {
        this.policy = policy;
    }

    /**
     * Loads the hotspot configuration files (again later while they can't be read), and writes the registrations
     * whenever their stats changed.
     */
    public void start() {
        // The first load runs at once on the agent executor, apart from the scheduler that runs
        // this table.
        AgentConfigFacade.getExecutor().schedule(new SnapshotRetryTask(this, null), 0L, AgentTimeUnit.SECONDS);
        // Writes pending registrations once per refresh interval; the interval is read only here.
        serviceContext.getScheduler().scheduleWithFixedDelay(this, AgentConfig.refreshIntervalMs, AgentConfig.refreshIntervalMs,
                AgentTimeUnit.MILLISECONDS);
    }

    public void run() {
        // While disabled the dirty flag stays set, so the registrations are written on the first
        // run after enable.
        if (dirty && enabled) {
            // Cleared before sending, so a markDirty during the send leads to another write on the
            // next run instead of being lost.
            dirty = false;
            configurator.sendRegistrations(true);
        }
    }

    public void enable() {
        enabled = true;
        configurator.startReporting();
    }

    public void disable() {
        enabled = false;
        configurator.stopReporting();
    }

    /**
     * The hotspots are on: the configurator starts to instrument the hotspot methods.
     */
    public void activate() {
        // Does nothing while disabled; enable starts reporting by itself.
        if (enabled) {
            configurator.startReporting();
        }
    }

    /**
     * Drops the hotspot stats and the tracked and excluded business transactions.
     */
    public void clear() {
        // A new index replaces the old one rather than emptying it, so a thread still holding the
        // old index is not disturbed.
        index = new SnapshotIndex(this);
        callSiteCount.set(0);
        trackedIds.clear();
        excludedIds.clear();
    }

    public ExitPointConfigurator getExitPointConfigurator() {
        return configurator;
    }

    public SnapshotIndex getProcessStats() {
        return index;
    }

    public boolean isStatsEnabled() {
        // Both this table's flag and the global AgentConfig flag must be on.
        return enabled && AgentConfig.enabled;
    }

    public CallSiteStats findStats(int callSiteId) {
        return index.get(callSiteId);
    }

    public CallSiteStats getCallSiteStats(String className, String methodName) {
        return index.find(className, methodName);
    }

    public CallSiteStats getStats(String className, String methodName) {
        return index.find(className, methodName);
    }

    public void addCallSite(int callSiteId, String className, String methodName) {
        // Counts only a new class and method pair; another call site of the same method doesn't
        // count toward the hotspot limit.
        if (index.find(className, methodName) == null) {
            callSiteCount.incrementAndGet();
        }
        index.put(callSiteId, className, methodName);
    }

    public boolean hasRoomForHotspot() {
        // The limit counts distinct methods, not call sites.
        return callSiteCount.get() < AgentConfig.maxSnapshots;
    }

    /**
     * Counts a timing event of a hotspot class on each of its call sites.
     */
    public void recordEvent(String transactionName, String className, int elapsed) {
        for (Iterator<CallSiteStats> it = index.iterator(); it.hasNext(); ) {
            final CallSiteStats stats = it.next();
            // Matches by class name only, so every method of that class counts the event.
            if (stats.className.equals(className)) {
                stats.addNormal(1);
            }
        }
    }

    /**
     * The registrations changed: they are written out again.
     */
    public void markDirty() {
        dirty = true;
    }

    /**
     * A transaction of the business transaction made too many calls to track its hotspots: it is tracked no more.
     */
    public void reportLargeCallCount(long businessTransactionId, String transactionName) {
        // add is false for an id already excluded, so each business transaction is warned about
        // once; it stays excluded until clear.
        if (excludedIds.add(businessTransactionId)) {
            logger.warn(transactionName + ' ' + businessTransactionId);
        }
    }

    public boolean isExcluded(long businessTransactionId) {
        return excludedIds.contains(businessTransactionId);
    }

    public boolean isSampled(long businessTransactionId) {
        // Read once so a concurrent attach can't change the policy between the null check and the
        // call.
        final SnapshotPolicy2 current = policy;
        // Before attach, only the tracked ids count.
        return trackedIds.contains(businessTransactionId)
                || (current != null && current.hasScheduledPolicy(businessTransactionId));
    }

    public boolean contains(long businessTransactionId) {
        // Unlike isSampled, ignores the business transactions the policy scheduled.
        return trackedIds.contains(businessTransactionId);
    }

    public Set<Long> getTrackedIds() {
        return trackedIds;
    }

    /**
     * Tracks the hotspots of the business transactions whose registrations were written.
     */
    public void update(Set<Long> ids) {
        trackedIds.addAll(ids);
    }

    /**
     * Builds a snapshot's call graph from the hotspots its transaction recorded.
     *
     * @return null when there are no hotspots, or they can't be resolved
     */
    public CallGraph createCallGraph(HotspotRecorder hotspots, SnapshotExitCall[] exitCalls) {
        // An invalid recorder gives no call graph even when hotspots were recorded.
        if (hotspots == null || !hotspots.isValid()) {
            return null;
        }
        // Resolved against the index current at this call.
        final HotspotCallGraph hotspotCallGraph = hotspots.buildCallGraph(index, exitCalls);
        if (hotspotCallGraph == null) {
            return null;
        }
        final CallGraph callGraph = new CallGraph();
        callGraph.setHotspotCallGraph(hotspotCallGraph);
        return callGraph;
    }

    public String getSnapshotFolder() {
        return serviceContext.getKernel().getLogsDir();
    }

    public String getSnapshotFileName() {
        // Gives "HotspotTable.xml"; renaming the class renames the file.
        return HotspotTable.class.getSimpleName() + FILE_EXTENSION;
    }

    public String getConfigDirectory() {
        final String installDir = serviceContext.getKernel().getInstallDir();
        // No install directory gives null. On Unix, "/opt/agent" gives "/opt/agent/HotspotTable".
        return installDir == null ? null : installDir + File.separator + HotspotTable.class.getSimpleName();
    }

    public String getConfigFileExtension() {
        return FILE_EXTENSION;
    }
}
