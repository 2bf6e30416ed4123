/*
 * Collects, per thread, the outgoing calls that instrumented code reports, and implements
 * TransactionContext by forwarding most calls to the monitor's current transaction. A caller sets
 * the active ExitCallInfo2, then finishExit or recordUsage folds its duration and failure into
 * per-name counters. SnapshotExitCall objects sent to recordExitCall are merged into a lazily
 * created ExitCallMaps, keyed first by target component id and then by detail string, with a cap
 * on distinct entries. resetJdbcStore moves the current maps into "previous" slots, and
 * getExitCalls, getAllExitCalls, getSnapshotData and drainStores read or hand off those maps.
 * Pending ExitCallInfo2 records, error log entries, deferred entries and a lazily created
 * TransactionState are kept on the side for snapshots.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotAgent;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotConfig;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotLimits;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackSnapshot;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorCaptureService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorLogEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ExitCallMaps;
import com.fenvetra.ee.agent.util.RuntimeInfo;
import com.fenvetra.ee.agent.util.StackTraceCapture;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ExitPointTypeLookup;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotOptions;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotPolicy2;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotProperties;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.CompositeMetric;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.IncomingHttpRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ExitCallTracker;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionKey;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.util.spi.TimeTracker;
import java.util.Collection;
import java.util.Properties;

public class ExitCallRecorder implements TransactionContext
{
    /**
     * Detail string that getCachedExitCall writes into the cached exit call when asked to reset
     * it; it is set once, in the static initializer, before any instance exists.
     */
    private static final String PLACEHOLDER_DETAIL;
    /**
     * Thread this recorder belongs to; getStackThread hands it out as the thread whose stack is
     * sampled.
     */
    private Thread thread;
    /**
     * Counts calls to setThread, including ones that pass the thread already held, so it counts
     * reassignments rather than distinct threads.
     */
    private volatile int threadSwitchCount;
    /**
     * Only read, through getCounterA and getCounterB; nothing in this class increments it.
     */
    private final FailureCounter counters = new FailureCounter(0);
    /**
     * Exit point that recordUsage, recordStats, recordWeightedStats and recordExitCallInternal
     * work on; the caller must set it before finishExit or recordUsage, or those calls do nothing.
     */
    private ExitCallInfo2 activeExitPoint;
    /**
     * Starts as the shared TransactionState.EMPTY instance and is swapped for a private
     * TransactionState the first time logEvent or logEntry needs one; identity with EMPTY is the
     * "not yet created" test.
     */
    private TransactionState state = TransactionState.EMPTY;
    private String label;
    /**
     * Reused SnapshotExitCall handed out by getCachedExitCall, createExitCall and
     * createSnapshotCall, so a caller gets the same object back each time instead of a new one.
     */
    SnapshotExitCall cachedExitCall = null;
    /**
     * Number of error log entries made so far; it is both the limit check in createErrorEntry and
     * the sequence number given to each new entry.
     */
    private volatile int errorCount = 0;
    /**
     * ExitCallInfo2 records queued for a snapshot by addExitPointInternal; created on first use as
     * a Vector and bounded by SnapshotConfig.maxExitCalls.
     */
    protected List<ExitCallInfo2> pendingExitPoints;
    /**
     * Incremented once for each merge into an existing SnapshotExitCall; isStatsFull compares it
     * with SnapshotLimits.MAX_MERGED_EXIT_CALLS.
     */
    private final CounterValue stats = new FailureCounter(0);
    /**
     * Transaction monitor captured at construction; it supplies the current transaction, the error
     * capture service, store configuration and the deferred-call limit.
     */
    private final TransactionMonitor agentConfig;
    private static final Logger LOG;
    /**
     * Number of distinct SnapshotExitCall entries stored across both call maps; merges into
     * existing entries do not raise it, and once it reaches SnapshotService2.maxEventsPerSnapshot
     * all further recordExitCall input is dropped.
     */
    private int snapshotCallCount;
    /**
     * Created lazily by getJdbcStore and dropped by closeJdbcStore and drainStores, so every
     * reader that goes through getJdbcStore may create a fresh, empty store as a side effect.
     */
    ExitCallMaps jdbcStore;
    /**
     * Per exit point name, an array with one slot per exit point type ordinal; each slot is null
     * until that type is first seen, then an int[5] filled by recordStats.
     */
    private Map<String, int[][]> timingsByKey;
    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_BATCH = 2;
    public static final int MODE_PREPARED = 3;
    public static final int MODE_CUSTOM = 4;
    /**
     * Length of each array in timingsByKey, taken from ExitPointTypeLookup.getTypeCount() in the
     * static initializer; an exit point type ordinal at or beyond it would overflow the array.
     */
    private static int statsSize;
    /**
     * Decides, by exit point type and subtype, whether recordUsage keeps stats per subtype in
     * statsByComponent or per type in timingsByKey.
     */
    private final ExitPointFilter policy;
    /**
     * Exit point name to subtype to ComponentStats, filled only for exit points that the policy
     * matches.
     */
    private Map<String, Map<String, ComponentStats>> statsByComponent;
    /**
     * Number of successful tryReserve calls; nothing in this class lowers it, so it caps
     * reservations over the recorder's whole life.
     */
    private int reserveCount = 0;
    /**
     * logCount caps how many times shouldLog says yes; together with nextLogTime it forms a
     * count-and-interval limiter.
     */
    private int logCount = 0;
    private long nextLogTime = 0L;
    /**
     * Raised by incrementDepth and recordFinishedExitCall and lowered by decrementDepth; callers
     * are expected to pair the calls.
     */
    private int depth = 0;
    /**
     * Read by isTransactionContextUsed, which treats any count above zero as used.
     */
    private int hitCount = 0;
    /**
     * List set from outside through setDeferredActions; it is not the same list as
     * deferredEntries, and getPendingTraceObjects reads this one.
     */
    private List<DeferredEntry> entries;
    private boolean pendingFlush;
    /**
     * Lazily created by getMatchPoints and filled by addDeferredEntry and addAllMatchPoints,
     * separate from entries.
     */
    private List<DeferredEntry> deferredEntries;
    /**
     * Text pieces built in the static initializer: index 0 heads the array returned by
     * getSnapshotData, and indexes 1 to 3 are joined with values in the shouldLog debug message.
     */
    private static final String[] decodedStrings;
    
    /**
     * Looks up the transaction monitor and exit point filter once, so later calls use these same
     * instances even if the global ones change afterwards.
     */
    public ExitCallRecorder(final Thread thread) {
        super();
        this.thread = thread;
        this.agentConfig = TransactionMonitorService.getTransactionMonitor();
        this.policy = ExitPointFilter.getInstance();
    }
    
    @Override
    public Thread getThread() {
        return this.thread;
    }
    
    @Override
    public void setThread(final Thread thread) {
        // The count rises before the field changes, so a reader that sees the new count may still
        // see the old thread for a moment.
        ++this.threadSwitchCount;
        this.thread = thread;
    }
    
    @Override
    public int getThreadSwitchCount() {
        return this.threadSwitchCount;
    }
    
    public ExitCallInfo2 getActiveExitPoint() {
        return this.activeExitPoint;
    }
    
    public boolean isEnabled() {
        return this.state.isEnabled();
    }
    
    public void setDeferredActions(final List<DeferredEntry> entries) {
        this.entries = entries;
    }
    
    public List<DeferredEntry> getDeferredActions() {
        return this.entries;
    }
    
    /**
     * Runs only when the active exit point has a non-empty name, no linked context and is not
     * excluded, and the transaction is non-null and not ignored; passing this recorder as the
     * transaction with nothing running counts as ignored, so nothing is recorded.
     */
    public void recordUsage(final boolean failed, final TransactionContext transaction) {
        if (this.activeExitPoint != null && !StringUtil.isNullOrEmpty(this.activeExitPoint.getExitPointName()) && this.activeExitPoint.getLinkedContext() == null && !this.activeExitPoint.isExcluded() && transaction != null && !transaction.isIgnored()) {
            final String exitPointName = this.activeExitPoint.getExitPointName();
            final TransactionExitPointType exitPointType = this.activeExitPoint.getExitPointType();
            final String exitPointSubtype = this.activeExitPoint.getExitPointSubtype();
            // Exit points the filter matches are counted per subtype; with
            // TransactionMonitor.controlFlag clear the method stops there, and others fall through
            // to the per-type counters.
            if (this.policy.matches(exitPointType, exitPointSubtype)) {
                this.recordWeightedStats(failed, exitPointName);
                if (!TransactionMonitor.controlFlag) {
                    return;
                }
            }
            this.recordStats(failed, exitPointName);
        }
    }
    
    /**
     * Builds timingsByKey lazily, then the per-name array, then the per-type slot, so memory is
     * only spent on names and types that actually occur.
     */
    private void recordStats(final boolean failed, final String exitPointName) {
        if (this.timingsByKey == null) {
            this.timingsByKey = new HashMap<String, int[][]>();
        }
        int[][] countsByType = this.timingsByKey.get(exitPointName);
        if (countsByType == null) {
            countsByType = new int[ExitCallRecorder.statsSize][];
            this.timingsByKey.put(exitPointName, countsByType);
        }
        // The slot index is the type's enum ordinal, which matches the array length because
        // statsSize is the total type count.
        final int ordinal = this.activeExitPoint.getExitPointType().ordinal();
        int[] counts = countsByType[ordinal];
        if (counts == null) {
            // call count, total duration, backend index, error count, component id
            (counts = new int[5])[0] = 0;
            counts[1] = this.activeExitPoint.getDuration();
            // The backend index and component id come from whichever call first creates the slot;
            // later calls under the same name and type only add to count, duration and errors.
            counts[2] = BackendRegistry.getInstance().getBackendIndex(this.activeExitPoint.getBackendKey());
            counts[3] = 0;
            counts[4] = this.activeExitPoint.getComponentId();
            countsByType[ordinal] = counts;
            if (TransactionMonitor.controlFlag) {
                counts[1] += this.activeExitPoint.getDuration();
            }
        }
        else {
            counts[1] += this.activeExitPoint.getDuration();
        }
        ++counts[0];
        if (failed) {
            ++counts[3];
        }
    }
    
    /**
     * Same accumulation as recordStats, but stored in a ComponentStats per subtype instead of an
     * int array per type ordinal.
     */
    private void recordWeightedStats(final boolean failed, final String exitPointName) {
        if (this.statsByComponent == null) {
            this.statsByComponent = new HashMap<String, Map<String, ComponentStats>>();
        }
        Map<String, ComponentStats> statsBySubtype = this.statsByComponent.get(exitPointName);
        if (statsBySubtype == null) {
            statsBySubtype = new HashMap<String, ComponentStats>();
            this.statsByComponent.put(exitPointName, statsBySubtype);
        }
        // The subtype string is the inner key; a HashMap accepts a null subtype, so calls without
        // one share a single entry.
        ComponentStats componentStats = statsBySubtype.get(this.activeExitPoint.getExitPointSubtype());
        if (componentStats == null) {
            componentStats = new ComponentStats();
            componentStats.setCount(0);
            // With the control flag clear, a new entry starts with the first duration and a count
            // of 0, and the incrementCount below makes it 1, the same pattern as recordStats.
            componentStats.setDuration(this.activeExitPoint.getDuration());
            componentStats.setErrorCount(0);
            componentStats.setComponentId(this.activeExitPoint.getComponentId());
            statsBySubtype.put(this.activeExitPoint.getExitPointSubtype(), componentStats);
            if (TransactionMonitor.controlFlag) {
                componentStats.setDuration(componentStats.getDuration() + this.activeExitPoint.getDuration());
            }
        }
        else {
            componentStats.setDuration(componentStats.getDuration() + this.activeExitPoint.getDuration());
        }
        componentStats.incrementCount();
        if (failed) {
            componentStats.incrementErrorCount();
        }
    }
    
    public void setActiveExitPoint(final ExitCallInfo2 activeExitPoint) {
        this.activeExitPoint = activeExitPoint;
    }
    
    /**
     * True once the number of merges into existing exit calls reaches
     * SnapshotLimits.MAX_MERGED_EXIT_CALLS; the count keeps rising past the limit, since
     * recordExitCallInternal does not check it.
     */
    public boolean isStatsFull() {
        return this.stats.get() >= SnapshotLimits.MAX_MERGED_EXIT_CALLS;
    }
    
    public int getStatsBlocked() {
        return this.stats.getBlockedCount();
    }
    
    public int getStatsCount() {
        return this.stats.get();
    }
    
    /**
     * Moves the current call and batch-call maps into the previous slots and clears the current
     * ones, so the next recordExitCall starts new maps. Whatever was in the previous slots before
     * is no longer held by the store.
     */
    public void resetJdbcStore() {
        final ExitCallMaps jdbcStore = this.getJdbcStore();
        jdbcStore.setPreviousCalls(jdbcStore.getCalls(false));
        jdbcStore.setPreviousBatchCalls(jdbcStore.getBatchCalls(false));
        jdbcStore.setCalls(null);
        jdbcStore.setBatchCalls(null);
    }
    
    /**
     * Reports only the previous maps, those moved aside by resetJdbcStore; calls recorded since
     * the last reset are not included. Returns an empty list when both previous maps are null.
     */
    public List<SnapshotExitCall> getExitCalls() {
        final ExitCallMaps jdbcStore = this.getJdbcStore();
        return (List<SnapshotExitCall>)((jdbcStore.getPreviousCalls() == null && jdbcStore.getPreviousBatchCalls() == null) ? RuntimeInfo.emptyList() : this.mergeExitCalls(jdbcStore.getPreviousCalls(), jdbcStore.getPreviousBatchCalls()));
    }
    
    /**
     * Flattens the two-level maps into one list, taking the values of each inner map keyed by
     * detail string; with the control flag clear every inner map is included. The list starts with
     * capacity 1 and grows as needed.
     */
    private ArrayList<SnapshotExitCall> mergeExitCalls(final Map<String, Map<String, SnapshotExitCall>> calls, final Map<String, Map<String, SnapshotExitCall>> batchCalls) {
        final boolean controlFlag = TransactionMonitor.controlFlag;
        final ArrayList<SnapshotExitCall> list = new ArrayList<SnapshotExitCall>(1);
        if (calls != null) {
            final Iterator<Map<String, SnapshotExitCall>> iterator = calls.values().iterator();
            while (iterator.hasNext()) {
                list.addAll(iterator.next().values());
                if (controlFlag) {
                    break;
                }
            }
        }
        if (batchCalls != null) {
            final Iterator<Map<String, SnapshotExitCall>> iterator2 = batchCalls.values().iterator();
            while (iterator2.hasNext()) {
                list.addAll(iterator2.next().values());
                if (controlFlag) {
                    break;
                }
            }
        }
        return list;
    }
    
    /**
     * After release the field is nulled, so the next getJdbcStore call builds a new store from the
     * monitor's current configuration.
     */
    public void closeJdbcStore() {
        if (null != this.jdbcStore) {
            this.jdbcStore.release();
        }
        this.jdbcStore = null;
    }
    
    /**
     * Lazily creates the store, so every getter that calls this one can allocate a store even when
     * nothing has been recorded.
     */
    public ExitCallMaps getJdbcStore() {
        if (null == this.jdbcStore) {
            this.jdbcStore = new ExitCallMaps(this.agentConfig.getJdbcStoreConfig());
        }
        return this.jdbcStore;
    }
    
    /**
     * Same cap that recordExitCallInternal checks; once true, recordExitCall ignores all further
     * input until the recorder is replaced.
     */
    public boolean isCallLimitReached() {
        return this.snapshotCallCount >= SnapshotService2.maxEventsPerSnapshot;
    }
    
    /**
     * With the control flag clear, a prepared-statement batch call goes only to the batch map, and
     * every other call goes only to the regular call map.
     */
    public void recordExitCall(final SnapshotExitCall snapshotExitCall) {
        if (snapshotExitCall.isPreparedStmtBatch()) {
            this.recordExitCallInternal(snapshotExitCall, true);
            if (!TransactionMonitor.controlFlag) {
                return;
            }
        }
        this.recordExitCallInternal(snapshotExitCall, false);
    }
    
    /**
     * Input without a detail string or a target component id cannot be keyed, so it is dropped
     * without counting.
     */
    private void recordExitCallInternal(final SnapshotExitCall snapshotExitCall, final boolean batch) {
        if (snapshotExitCall.getDetailString() == null) {
            return;
        }
        if (snapshotExitCall.getToComponentId() == null) {
            return;
        }
        // The cap is checked before the lookup, so once it is reached even a call that would only
        // merge into an existing entry is skipped.
        if (this.snapshotCallCount >= SnapshotService2.maxEventsPerSnapshot) {
            return;
        }
        // Entries are grouped first by target component id and then by detail string; two calls
        // with the same detail string to different components stay separate.
        final Map<String, SnapshotExitCall> componentMap = this.getOrCreateComponentMap(snapshotExitCall, this.getExitCallMap(batch));
        SnapshotExitCall existingCall = componentMap.get(snapshotExitCall.getDetailString());
        Label_0203: {
            // First sighting of a key: the incoming object itself is stored and counted toward the
            // cap. With the control flag clear, control jumps to the end of the labelled block and
            // skips the merge code.
            if (existingCall == null) {
                componentMap.put(snapshotExitCall.getDetailString(), snapshotExitCall);
                ++this.snapshotCallCount;
                SnapshotAgent.recordExitCallPair(snapshotExitCall, snapshotExitCall);
                if (!TransactionMonitor.controlFlag) {
                    break Label_0203;
                }
            }
            // On the first merge the stored object is replaced by a copy marked as cloned, so the
            // object the caller first passed in is not changed by later merges. The detail string,
            // bind variables, batch flag and dropped count are set on the copy explicitly.
            if (!existingCall.isCloned()) {
                final SnapshotExitCall mergedCall = new SnapshotExitCall(existingCall);
                mergedCall.setCloned(true);
                mergedCall.setDetailString(snapshotExitCall.getDetailString());
                if (existingCall.hasBindVariables()) {
                    mergedCall.addBindVariables(existingCall.getListOfBindVariables());
                }
                mergedCall.setPreparedStmtBatch(existingCall.isPreparedStmtBatch());
                mergedCall.setQueryDroppedCount(existingCall.getQueryDroppedCount());
                componentMap.put(snapshotExitCall.getDetailString(), mergedCall);
                existingCall = mergedCall;
            }
            // Folds the new call into the merged entry: time, count, error count,
            // prepared-statement batch count and dropped-query count are summed, and bind
            // variables are appended. Example: two identical calls make one entry with count 2,
            // while snapshotCallCount stays at 1 and stats rises by 1.
            existingCall.addTimeTaken(snapshotExitCall.getTimeTakenInMillis());
            existingCall.incrementCount(snapshotExitCall.getCount());
            existingCall.incrementErrorCount(snapshotExitCall.getErrorCount());
            existingCall.setAddBatchCountForPS(existingCall.getAddBatchCountForPS() + snapshotExitCall.getAddBatchCountForPS());
            if (snapshotExitCall.hasBindVariables()) {
                existingCall.addBindVariables(snapshotExitCall.getListOfBindVariables());
            }
            existingCall.setQueryDroppedCount(existingCall.getQueryDroppedCount() + snapshotExitCall.getQueryDroppedCount());
            // Only merges raise stats; new entries raise snapshotCallCount instead, so isStatsFull
            // and isCallLimitReached measure different things.
            this.stats.increment();
            SnapshotAgent.recordExitCallPair(existingCall, snapshotExitCall);
        }
        // The active exit point is marked recorded whether the call was new or merged; when no
        // exit point is active this step is skipped.
        if (this.activeExitPoint != null) {
            this.activeExitPoint.setRecorded(true);
        }
    }
    
    /**
     * Creates the inner map for a component on first use; a store that reports itself concurrent
     * gets a map from ExitCallMapFactory.newConcurrentMap when the control flag is clear,
     * otherwise CollectionUtil.newMap is used.
     */
    private Map<String, SnapshotExitCall> getOrCreateComponentMap(final SnapshotExitCall snapshotExitCall, final Map<String, Map<String, SnapshotExitCall>> map) {
        Map<String, SnapshotExitCall> componentMap = map.get(snapshotExitCall.getToComponentId());
        if (componentMap == null) {
            if (this.getJdbcStore().isConcurrent()) {
                componentMap = ExitCallMapFactory.newConcurrentMap();
                if (TransactionMonitor.controlFlag) {
                    componentMap = CollectionUtil.newMap();
                }
            }
            else {
                componentMap = CollectionUtil.newMap();
            }
            map.put(snapshotExitCall.getToComponentId(), componentMap);
        }
        return componentMap;
    }
    
    /**
     * Writers here ask with true, while readers elsewhere ask with false and handle a null result.
     */
    private Map<String, Map<String, SnapshotExitCall>> getExitCallMap(final boolean batch) {
        final ExitCallMaps jdbcStore = this.getJdbcStore();
        if (batch) {
            return jdbcStore.getBatchCalls(true);
        }
        return jdbcStore.getCalls(true);
    }
    
    /**
     * Queues the exit point with the given error record under the same limits as attachCallStack.
     */
    public void addExitPoint(final ExitCallInfo2 exitCallContext, final ErrorRecord errorRecord) {
        this.addExitPointInternal(exitCallContext, errorRecord);
    }
    
    /**
     * Queues the active exit point with the given error record, then each child with the child's
     * own error record; with the control flag clear every child is queued. When no exit point is
     * active, the first call does nothing and the child loop is skipped.
     */
    public void attachCallStack(final ErrorRecord errorRecord) {
        final boolean controlFlag = TransactionMonitor.controlFlag;
        this.addExitPointInternal(this.activeExitPoint, errorRecord);
        if (null != this.activeExitPoint) {
            final List<ExitCallInfo2> children = this.activeExitPoint.getChildren();
            if (null != children) {
                int index = 0;
                while (index < children.size()) {
                    this.addExitPointInternal(children.get(index), children.get(index).getErrorRecord());
                    ++index;
                    if (controlFlag) {
                        break;
                    }
                }
            }
        }
    }
    
    /**
     * Has no effect before the pending list exists or when the element is not in it.
     */
    public void removeExitPoint(final ExitCallInfo2 exitCallContext) {
        if (null != this.pendingExitPoints) {
            this.pendingExitPoints.remove(exitCallContext);
        }
    }
    
    public void setPendingExitPoints(final List<ExitCallInfo2> pendingExitPoints) {
        this.pendingExitPoints = pendingExitPoints;
    }
    
    /**
     * Returns the live list when it exists, so callers see later additions; otherwise an empty
     * list from RuntimeInfo.
     */
    public List<ExitCallInfo2> getPendingExitPoints() {
        return (List<ExitCallInfo2>)((this.pendingExitPoints == null) ? RuntimeInfo.emptyList() : this.pendingExitPoints);
    }
    
    /**
     * Both getters return the live maps, or an empty map before the first stat is recorded,
     * without creating the map.
     */
    public Map<String, int[][]> getTimingsByKey() {
        return (this.timingsByKey == null) ? RuntimeInfo.emptyMap() : this.timingsByKey;
    }
    
    public Map<String, Map<String, ComponentStats>> getStatsByComponent() {
        return (Map<String, Map<String, ComponentStats>>)((this.statsByComponent == null) ? RuntimeInfo.emptyMap() : this.statsByComponent);
    }
    
    /**
     * Hands out up to getMaxDeferredExitCallCount() reservations. Example: with a maximum of 3,
     * the first three calls return true and every later call returns false, since this class never
     * gives reservations back.
     */
    public boolean tryReserve() {
        if (this.reserveCount < this.agentConfig.getMaxDeferredExitCallCount()) {
            ++this.reserveCount;
            return true;
        }
        return false;
    }
    
    /**
     * Current calls first, then the previous ones from getExitCalls. If neither current map exists
     * the result is empty, even when previous calls exist.
     */
    public List<SnapshotExitCall> getAllExitCalls() {
        final ExitCallMaps jdbcStore = this.getJdbcStore();
        if (jdbcStore.getCalls(false) == null && jdbcStore.getBatchCalls(false) == null) {
            return RuntimeInfo.emptyList();
        }
        final ArrayList<SnapshotExitCall> allCalls = this.mergeExitCalls(jdbcStore.getCalls(false), jdbcStore.getBatchCalls(false));
        allCalls.addAll(this.getExitCalls());
        return allCalls;
    }
    
    /**
     * Hands the store's maps to ExitCallMapFactory.drain and then forgets the store without
     * calling release, so the next getJdbcStore builds a new one.
     */
    public Map<String, Map<String, SnapshotExitCall>>[] drainStores() {
        final Map[] maps = ExitCallMapFactory.drain(this);
        this.jdbcStore = null;
        return (Map<String, Map<String, SnapshotExitCall>>[])maps;
    }
    
    /**
     * Reads the counter's value and its blocked count; nothing in this class changes either.
     */
    public int getCounterA() {
        return this.counters.get();
    }
    
    public int getCounterB() {
        return this.counters.getBlockedCount();
    }
    
    /**
     * Accepts the exit point only while a current transaction exists and is not closed, the
     * context is non-null, and fewer than SnapshotConfig.maxExitCalls are already pending;
     * anything else is dropped silently, and the error record is then not attached either.
     */
    private void addExitPointInternal(final ExitCallInfo2 exitCallContext, final ErrorRecord errorRecord) {
        final TransactionContext transaction = this.agentConfig.getCurrentTransaction();
        // The transaction here comes straight from the monitor, without the self-check in
        // activeTransaction, so a call made while this recorder is the current transaction uses
        // its own isClosed, which forwards elsewhere.
        if (null != transaction && !transaction.isClosed() && exitCallContext != null && (this.pendingExitPoints == null || this.pendingExitPoints.size() < SnapshotConfig.maxExitCalls)) {
            exitCallContext.setErrorRecord(errorRecord);
            if (this.pendingExitPoints == null) {
                // A Vector is used, so adds from this method and removes from removeExitPoint are
                // synchronized on the list.
                this.pendingExitPoints = new Vector<ExitCallInfo2>();
            }
            // A call stack is captured only when SnapshotService2.debugTracing is on, because a
            // stack capture on every exit call would be expensive.
            if (SnapshotService2.debugTracing) {
                exitCallContext.setCallStack(new CallStackSnapshot(exitCallContext.getCallStackInfo(), StackTraceCapture.capture(this)));
            }
            // The CPU sample is taken before the exit point is added to the list and marked
            // recorded.
            SnapshotAgent.recordCpuSample(exitCallContext);
            this.pendingExitPoints.add(exitCallContext);
            exitCallContext.setRecorded(true);
        }
    }
    
    /**
     * Callers test for EMPTY without locking and then call this; the second test under the lock
     * means only one TransactionState is created if two threads get here at once.
     */
    private synchronized void initState() {
        if (this.state == TransactionState.EMPTY) {
            this.state = new TransactionState();
        }
    }
    
    public Map<String, String> getStateProperties() {
        return this.state.getProperties();
    }
    
    public String getLabel() {
        return this.label;
    }
    
    public void setLabel(final String label) {
        this.label = label;
    }
    
    /**
     * The first call creates the cached object and, with the control flag clear, returns it
     * without resetting. Later calls return the same object, and when reset is true its detail
     * string is set to the placeholder and its properties cleared.
     */
    public SnapshotExitCall getCachedExitCall(final boolean reset) {
        if (this.cachedExitCall == null) {
            this.cachedExitCall = new RequestDataStore$SnapshotExitCallLocal(this);
            if (!TransactionMonitor.controlFlag) {
                return this.cachedExitCall;
            }
        }
        if (reset) {
            this.cachedExitCall.setDetailString(ExitCallRecorder.PLACEHOLDER_DETAIL);
            this.cachedExitCall.setProperties(null);
        }
        return this.cachedExitCall;
    }
    
    /**
     * Creates the private state on first use so that the shared EMPTY instance never receives
     * events, then returns whatever TransactionState.logEvent returns.
     */
    public boolean logEvent(final Object target, final String name, final String detail, final Object[] args, final Throwable throwable, final Object value, final int flags) {
        if (this.state == TransactionState.EMPTY) {
            this.initState();
        }
        return this.state.logEvent(target, name, detail, args, throwable, value, flags);
    }
    
    /**
     * Does nothing while SnapshotService2.stackTracesEnabled is off, so the state is not even
     * created for entries dropped this way.
     */
    public void logEntry(final String name, final int count) {
        if (SnapshotService2.stackTracesEnabled) {
            if (this.state == TransactionState.EMPTY) {
                this.initState();
            }
            this.state.logEntry(name, count);
        }
    }
    
    /**
     * Makes an entry only while a current transaction exists and errorCount is at most the capture
     * service's log limit. Example: with a limit of 2, calls at counts 0, 1 and 2 pass, giving
     * three entries numbered 1, 2 and 3; later calls return null.
     */
    public ErrorRecord createErrorEntry(final String type, final String message, final String detail) {
        final TransactionContext transaction = this.agentConfig.getCurrentTransaction();
        if (transaction != null && this.errorCount <= this.agentConfig.getErrorCaptureService().getErrorLogLimit()) {
            ++this.errorCount;
            final ErrorLogEntry errorLogEntry = new ErrorLogEntry(type, message, detail, this.errorCount);
            final ErrorCaptureService errorService = this.agentConfig.getErrorCaptureService();
            errorLogEntry.setSource(errorService.getSource());
            // The entry gets its source and classification before it is added to the transaction's
            // error details, so the stored entry is already complete.
            errorLogEntry.setClassification(errorService.getConfig().getClassifier().classify(errorLogEntry));
            transaction.getCompletionListener().getErrorDetails().addRecord(errorLogEntry);
            return errorLogEntry;
        }
        return null;
    }
    
    /**
     * Returns null when nothing is pending and neither the current nor the previous call map has
     * entries; the batch maps are not part of this test, so batch calls alone do not produce a
     * result.
     */
    public Object[] getSnapshotData() {
        final ExitCallMaps jdbcStore = this.getJdbcStore();
        if ((this.pendingExitPoints == null || this.pendingExitPoints.size() <= 0) && (jdbcStore.getCalls(false) == null || jdbcStore.getCalls(false).size() <= 0) && (jdbcStore.getPreviousCalls() == null || jdbcStore.getPreviousCalls().size() <= 0)) {
            return null;
        }
        // Fixed layout read by position: a leading string, the pending exit points, current calls,
        // previous calls, current batch calls and previous batch calls. The maps are live objects,
        // not copies.
        return new Object[] { ExitCallRecorder.decodedStrings[0], this.pendingExitPoints, jdbcStore.getCalls(false), jdbcStore.getPreviousCalls(), jdbcStore.getBatchCalls(false), jdbcStore.getPreviousBatchCalls() };
    }
    
    /**
     * Rate-limits logging: at most 20 true answers per recorder, and none until nextLogTime is
     * reached. Example: true at now = 1000 sets nextLogTime to 1010, a call at 1005 returns false,
     * and a call at 1010 returns true again.
     */
    public boolean shouldLog() {
        final long now = Clock.now();
        if (this.logCount >= 20 || this.nextLogTime > now) {
            if (ExitCallRecorder.LOG.isDebugEnabled()) {
                ExitCallRecorder.LOG.debug(ExitCallRecorder.decodedStrings[3] + this.logCount + ExitCallRecorder.decodedStrings[1] + this.nextLogTime + ExitCallRecorder.decodedStrings[2] + now);
            }
            return false;
        }
        ++this.logCount;
        this.nextLogTime = now + 10L;
        return true;
    }
    
    public int getDepth() {
        return this.depth;
    }
    
    public void incrementDepth() {
        ++this.depth;
    }
    
    public void decrementDepth() {
        --this.depth;
    }
    
    /**
     * Depth rises before the call goes to SnapshotAgent, and this method does not lower it again.
     */
    public void recordFinishedExitCall(final SnapshotExitCall snapshotExitCall) {
        this.incrementDepth();
        SnapshotAgent.recordExitCall(snapshotExitCall);
    }
    
    public boolean isPendingFlush() {
        return this.pendingFlush;
    }
    
    public void setPendingFlush(final boolean pendingFlush) {
        this.pendingFlush = pendingFlush;
    }
    
    public void incrementHitCount() {
        ++this.hitCount;
    }
    
    public int getHitCount() {
        return this.hitCount;
    }
    
    /**
     * Both adders go through getMatchPoints, so they write to deferredEntries, not to the list
     * returned by getDeferredActions.
     */
    public void addDeferredEntry(final DeferredEntry deferredEntry) {
        this.getMatchPoints().add(deferredEntry);
    }
    
    public void addAllMatchPoints(final List<DeferredEntry> matchPoints) {
        this.getMatchPoints().addAll(matchPoints);
    }
    
    /**
     * Creates the list on first access and returns the live list, so changes made by the caller go
     * into this recorder.
     */
    public List<DeferredEntry> getMatchPoints() {
        if (this.deferredEntries == null) {
            this.deferredEntries = new ArrayList<DeferredEntry>();
        }
        return this.deferredEntries;
    }
    
    // As a TransactionContext, the recorder answers for the transaction that runs on the current thread (the one its
    // own exit points and errors go to, and the one TransactionContext3.getTransactionContext() stands for), and
    // as no transaction (ignored, with nothing set) while none runs; its exit calls, errors and deferred entries are
    // its own records.

    private TransactionContext activeTransaction() {
        // Treating this recorder as no transaction keeps each forwarding method below from calling
        // itself without end when the monitor reports this recorder as current; a null monitor
        // counts as no transaction too.
        final TransactionContext transaction = this.agentConfig == null ? null : this.agentConfig.getCurrentTransaction();
        return transaction != this ? transaction : null;
    }

    /**
     * The no-transaction default for id is 0; the other forwarding getters fall back to false, 0,
     * null or an empty collection the same way.
     */
    @Override
    public long getId() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getId() : 0;
    }

    @Override
    public String getName() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getName() : null;
    }

    @Override
    public String getTransactionId() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getTransactionId() : null;
    }

    @Override
    public String getTransactionName() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getTransactionName() : null;
    }

    @Override
    public String getDisplayName() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getDisplayName() : null;
    }

    @Override
    public String getDescription() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getDescription() : null;
    }

    /**
     * With no transaction running, isActive, isPending and isClosed all answer false, so "not
     * closed" does not mean a transaction exists.
     */
    @Override
    public boolean isActive() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isActive() : false;
    }

    @Override
    public void activate() {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.activate();
        }
    }

    @Override
    public boolean isPending() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isPending() : false;
    }

    @Override
    public boolean isClosed() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isClosed() : false;
    }

    @Override
    public boolean isFlagged() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isFlagged() : false;
    }

    @Override
    public boolean isEntryPoint() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isEntryPoint() : false;
    }

    @Override
    public boolean isContinuing() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isContinuing() : false;
    }

    @Override
    public boolean isContinuingTransaction() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isContinuingTransaction() : false;
    }

    @Override
    public boolean isNewTransaction() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isNewTransaction() : false;
    }

    @Override
    public boolean isAsyncEntry() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isAsyncEntry() : false;
    }

    @Override
    public boolean isAsyncTransaction() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isAsyncTransaction() : false;
    }

    @Override
    public boolean isRemoteRequest() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isRemoteRequest() : false;
    }

    @Override
    public boolean isInternal() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isInternal() : false;
    }

    @Override
    public boolean isExcluded() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isExcluded() : false;
    }

    /**
     * Here the default goes the other way: with no transaction the recorder counts as ignored,
     * which is what stops recordUsage when this recorder is passed in as the transaction.
     */
    @Override
    public boolean isIgnored() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction == null || transaction.isIgnored();
    }

    @Override
    public boolean isExcludedFromAggregation() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isExcludedFromAggregation() : false;
    }

    @Override
    public boolean isAggregationSuppressed() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isAggregationSuppressed() : false;
    }

    @Override
    public boolean shouldRecordMetrics() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.shouldRecordMetrics() : false;
    }

    @Override
    public boolean useMetaDataUrl() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.useMetaDataUrl() : false;
    }

    @Override
    public void setMuted(boolean muted) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setMuted(muted);
        }
    }

    @Override
    public void setInflight(boolean inflight) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setInflight(inflight);
        }
    }

    @Override
    public void setTimeoutFlag(boolean timeoutFlag) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setTimeoutFlag(timeoutFlag);
        }
    }

    @Override
    public void setTimerFlag(boolean timerFlag) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setTimerFlag(timerFlag);
        }
    }

    @Override
    public void setFailOnError(boolean failOnError) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setFailOnError(failOnError);
        }
    }

    @Override
    public void setDataCollectionEnabled(boolean enabled) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setDataCollectionEnabled(enabled);
        }
    }

    @Override
    public void setCurrentBusinessTransactionName(String name) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setCurrentBusinessTransactionName(name);
        }
    }

    @Override
    public TransactionInfo getTransactionInfo() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getTransactionInfo() : null;
    }

    @Override
    public TransactionInfo getBusinessTransaction() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getBusinessTransaction() : null;
    }

    @Override
    public TransactionInfo getTransaction() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getTransaction() : null;
    }

    @Override
    public TransactionContext getTransactionContext() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getTransactionContext() : null;
    }

    @Override
    public TransactionContext5 getRequestContext() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getRequestContext() : null;
    }

    @Override
    public InterceptorState getInterceptorState() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getInterceptorState() : null;
    }

    @Override
    public HttpRequest getHttpRequest() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getHttpRequest() : null;
    }

    @Override
    public TransactionCompletionListener getCompletionListener() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getCompletionListener() : null;
    }

    @Override
    public CorrelationContext getCorrelationContext() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getCorrelationContext() : null;
    }

    @Override
    public void setCorrelationContext(CorrelationContext correlationContext) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setCorrelationContext(correlationContext);
        }
    }

    @Override
    public EUMRequestContext getEumContext() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getEumContext() : null;
    }

    @Override
    public RequestUserExperience getStatus() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getStatus() : null;
    }

    @Override
    public ThresholdVerdict getResponseTimeInfo() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getResponseTimeInfo() : null;
    }

    @Override
    public void setVerdict(ThresholdVerdict verdict) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setVerdict(verdict);
        }
    }

    @Override
    public void setUserExperience(RequestUserExperience userExperience) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setUserExperience(userExperience);
        }
    }

    @Override
    public void addViolation(String violation) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.addViolation(violation);
        }
    }

    @Override
    public boolean hasError() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.hasError() : false;
    }

    @Override
    public String getErrorReason() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getErrorReason() : null;
    }

    @Override
    public boolean hasErrors() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.hasErrors() : false;
    }

    /**
     * Empty collections instead of null, here and in the other collection getters, so callers can
     * iterate without a null check.
     */
    @Override
    public Collection<ErrorRecord> getErrors() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getErrors() : RuntimeInfo.emptyList();
    }

    @Override
    public TransactionCompletionListener getErrorInfo() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getErrorInfo() : null;
    }

    @Override
    public CrossAppBreadCrumb getTransactionData() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getTransactionData() : null;
    }

    /**
     * Arguments map by position onto createErrorEntry's type, message and detail, and go through
     * the same limit and current-transaction check; nothing is forwarded.
     */
    @Override
    public ErrorRecord createErrorRecord(String invocableId, String tag, String severity) {
        return this.createErrorEntry(invocableId, tag, severity);
    }

    @Override
    public void setErrorRecord(ErrorRecord errorRecord) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setErrorRecord(errorRecord);
        }
    }

    @Override
    public String getEntryPointName() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getEntryPointName() : null;
    }

    @Override
    public void setEntryPointName(String entryPointName) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setEntryPointName(entryPointName);
        }
    }

    @Override
    public void setEntryPointSignature(String entryPointSignature) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setEntryPointSignature(entryPointSignature);
        }
    }

    @Override
    public Object getEntryPoint() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getEntryPoint() : null;
    }

    @Override
    public void setBusinessTransactionId(String businessTransactionId) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setBusinessTransactionId(businessTransactionId);
        }
    }

    @Override
    public String getBtxnId() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getBtxnId() : null;
    }

    @Override
    public void setBtxnId(String btxnId) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setBtxnId(btxnId);
        }
    }

    @Override
    public boolean isBtxnIdSuppressed() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isBtxnIdSuppressed() : false;
    }

    @Override
    public void setRequestId(long requestId) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setRequestId(requestId);
        }
    }

    @Override
    public String getRequestGUID() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getRequestGUID() : null;
    }

    @Override
    public String getRequestGuid() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getRequestGuid() : null;
    }

    @Override
    public void setRequestGUID(String requestGUID) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setRequestGUID(requestGUID);
        }
    }

    @Override
    public String getGuid() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getGuid() : null;
    }

    @Override
    public void setSnapshotGUID(String snapshotGUID) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setSnapshotGUID(snapshotGUID);
        }
    }

    @Override
    public void setSoapAction(String soapAction) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setSoapAction(soapAction);
        }
    }

    /**
     * The fallback map comes from RuntimeInfo.emptyMap, so callers cannot assume they can write to
     * the result.
     */
    @Override
    public Map getBusinessData() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getBusinessData() : RuntimeInfo.emptyMap();
    }

    @Override
    public List<BackendRule> getBackendRules() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getBackendRules() : RuntimeInfo.emptyList();
    }

    @Override
    public boolean hasBackendRules() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.hasBackendRules() : false;
    }

    @Override
    public List<BackendRule> getBackendRuleChain() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getBackendRuleChain() : RuntimeInfo.emptyList();
    }

    @Override
    public List getCallChain() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getCallChain() : RuntimeInfo.emptyList();
    }

    @Override
    public void setCorrelationLinks(List<BackendRule> correlationLinks) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setCorrelationLinks(correlationLinks);
        }
    }

    @Override
    public boolean isCrossApp() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isCrossApp() : false;
    }

    @Override
    public void setCrossApp(boolean crossApp) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setCrossApp(crossApp);
        }
    }

    @Override
    public boolean isCrossAppSuppressed() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isCrossAppSuppressed() : false;
    }

    @Override
    public boolean isLinkTransaction() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isLinkTransaction() : false;
    }

    @Override
    public void setLinkTransaction(boolean linkTransaction) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setLinkTransaction(linkTransaction);
        }
    }

    @Override
    public void setCorrelated(boolean correlated) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setCorrelated(correlated);
        }
    }

    @Override
    public void setCorrelationConfig(String correlationConfig) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setCorrelationConfig(correlationConfig);
        }
    }

    @Override
    public void setTimestampCorrelation(boolean timestampCorrelation) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setTimestampCorrelation(timestampCorrelation);
        }
    }

    @Override
    public void setForceMethodIdentifier(boolean forceMethodIdentifier) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setForceMethodIdentifier(forceMethodIdentifier);
        }
    }

    @Override
    public void setIncomingHeader(String incomingHeader) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setIncomingHeader(incomingHeader);
        }
    }

    @Override
    public CorrelationHeaderInfo getHeaderInfo() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getHeaderInfo() : null;
    }

    @Override
    public void setHeaderInfo(CorrelationHeaderInfo headerInfo) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setHeaderInfo(headerInfo);
        }
    }

    @Override
    public String getCorrelationId() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getCorrelationId() : null;
    }

    @Override
    public Map<String, Object> getAttributes() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getAttributes() : RuntimeInfo.emptyMap();
    }

    /**
     * This overload only forwards to the transaction; unlike recordExitCall(SnapshotExitCall), it
     * stores nothing in this recorder's maps.
     */
    @Override
    public void recordExitCall(boolean calculateResponseMetrics, boolean error, CompositeMetric metric, int value) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.recordExitCall(calculateResponseMetrics, error, metric, value);
        }
    }

    @Override
    public void addInfoPoint(String name, int durationMillis) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.addInfoPoint(name, durationMillis);
        }
    }

    @Override
    public String getCorrelationData() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getCorrelationData() : null;
    }

    @Override
    public String getCorrelationValue() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getCorrelationValue() : null;
    }

    @Override
    public String getCorrelationString() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getCorrelationString() : null;
    }

    @Override
    public Object getCorrelation() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getCorrelation() : null;
    }

    @Override
    public Object getSegmentInfo() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSegmentInfo() : null;
    }

    @Override
    public Object getSequenceInfo() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSequenceInfo() : null;
    }

    @Override
    public int getSequence() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSequence() : 0;
    }

    @Override
    public int getSequenceCounter() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSequenceCounter() : 0;
    }

    @Override
    public int getSequenceNumber() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSequenceNumber() : 0;
    }

    @Override
    public int getSequenceIndex() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSequenceIndex() : 0;
    }

    @Override
    public int getCallSequence() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getCallSequence() : 0;
    }

    @Override
    public String getSequenceIdPrefix() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSequenceIdPrefix() : null;
    }

    @Override
    public String getSequencePrefix() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSequencePrefix() : null;
    }

    @Override
    public void setExitCallSequence(String exitCallSequence) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setExitCallSequence(exitCallSequence);
        }
    }

    @Override
    public void setIncomingSequenceId(String incomingSequenceId) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setIncomingSequenceId(incomingSequenceId);
        }
    }

    @Override
    public void setElapsed(long elapsed) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setElapsed(elapsed);
        }
    }

    /**
     * Exit-call getters and setters answer from this recorder's own active exit point rather than
     * from the transaction.
     */
    @Override
    public ExitCallInfo2 getExitCallInfo() {
        return this.activeExitPoint;
    }

    @Override
    public void setExitCallInfo(ExitCallInfo2 exitCallInfo) {
        this.setActiveExitPoint(exitCallInfo);
    }

    @Override
    public ExitCallInfo2 getCurrentExitCall() {
        return this.activeExitPoint;
    }

    @Override
    public Object getExitContext() {
        return this.activeExitPoint;
    }

    /**
     * By contrast, the exit call record and tracker come from the running transaction, and are
     * null when none runs.
     */
    @Override
    public ExitCallRecord getExitCallRecord() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getExitCallRecord() : null;
    }

    @Override
    public ExitCallTracker getExitCallTracker() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getExitCallTracker() : null;
    }

    /**
     * Counts only the previous calls that getExitCalls builds, and builds the whole merged list to
     * do so.
     */
    @Override
    public int getExitCallCount() {
        return this.getExitCalls().size();
    }

    /**
     * Pending calls here come from the running transaction, not from this recorder's
     * pendingExitPoints.
     */
    @Override
    public List<SnapshotExitCall> getPendingExitCalls() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getPendingExitCalls() : RuntimeInfo.emptyList();
    }

    /**
     * Both factories hand out the one cached object, using finished as the reset flag, so callers
     * must not keep it after the next request.
     */
    @Override
    public SnapshotExitCall createExitCall(boolean finished) {
        return this.getCachedExitCall(finished);
    }

    @Override
    public SnapshotExitCall createSnapshotCall(boolean finished) {
        return this.getCachedExitCall(finished);
    }

    /**
     * Goes into this recorder's own maps, under the same cap and merge rules as recordExitCall.
     */
    @Override
    public void addSnapshotCall(SnapshotExitCall exitCall) {
        this.recordExitCall(exitCall);
    }

    /**
     * Async exit calls are only passed on to the transaction; this recorder keeps none.
     */
    @Override
    public void addAsyncExitCall(SnapshotExitCall exitCall) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.addAsyncExitCall(exitCall);
        }
    }

    @Override
    public boolean isAsyncExitReported() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isAsyncExitReported() : false;
    }

    @Override
    public void markExitCallReported() {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.markExitCallReported();
        }
    }

    @Override
    public void finishSnapshot() {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.finishSnapshot();
        }
    }

    /**
     * Ignores its own transaction state and passes the given context to recordUsage, which then
     * decides whether anything is counted.
     */
    @Override
    public void finishExit(boolean failed, TransactionContext transactionContext) {
        this.recordUsage(failed, transactionContext);
    }

    @Override
    public BusinessTransaction getCurrentComponent() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getCurrentComponent() : null;
    }

    @Override
    public Object getReportingContext() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getReportingContext() : null;
    }

    @Override
    public TimeTracker getTiming() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getTiming() : null;
    }

    @Override
    public long getTimingKey() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getTimingKey() : 0;
    }

    @Override
    public String getTimingStart() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getTimingStart() : null;
    }

    @Override
    public boolean hasSocketMetrics() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.hasSocketMetrics() : false;
    }

    @Override
    public long getSocketReadCount() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSocketReadCount() : 0;
    }

    @Override
    public long getSocketReadTime() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSocketReadTime() : 0;
    }

    @Override
    public long getSocketReadBytes() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSocketReadBytes() : 0;
    }

    @Override
    public long getSocketWriteCount() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSocketWriteCount() : 0;
    }

    @Override
    public long getSocketWriteTime() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSocketWriteTime() : 0;
    }

    @Override
    public long getSocketWriteBytes() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSocketWriteBytes() : 0;
    }

    /**
     * The recorder's own thread is returned even when no transaction runs, unlike the stack
     * settings below it, which come from the transaction.
     */
    @Override
    public Thread getStackThread() {
        return this.getThread();
    }

    @Override
    public int getMaxStackDepth() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getMaxStackDepth() : 0;
    }

    @Override
    public Object getStackFilter() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getStackFilter() : null;
    }

    @Override
    public int getSkipFrames() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSkipFrames() : 0;
    }

    @Override
    public Object getStackOptions() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getStackOptions() : null;
    }

    /**
     * The operation id is passed as logEvent's flags argument, so method ends are logged into this
     * recorder's TransactionState.
     */
    @Override
    public void onMethodEnd(Object invokedObject, String className, String methodName, Object[] params, Throwable thrown, Object returnValue, int operationId) {
        this.logEvent(invokedObject, className, methodName, params, thrown, returnValue, operationId);
    }

    @Override
    public boolean isSnapshotEnabled() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isSnapshotEnabled() : false;
    }

    @Override
    public void setSnapshotEnabled(boolean snapshotEnabled) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setSnapshotEnabled(snapshotEnabled);
        }
    }

    @Override
    public boolean isSnapshotting() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isSnapshotting() : false;
    }

    @Override
    public boolean isSnapshotRequested() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isSnapshotRequested() : false;
    }

    @Override
    public boolean isSnapshotRequestedUpstream() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isSnapshotRequestedUpstream() : false;
    }

    /**
     * Answers from this recorder's own distinct-call cap, not from the transaction.
     */
    @Override
    public boolean isSnapshotLimitReached() {
        return this.isCallLimitReached();
    }

    @Override
    public boolean isInflightSlowSession() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isInflightSlowSession() : false;
    }

    @Override
    public boolean isCollectExitCalls() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isCollectExitCalls() : false;
    }

    @Override
    public boolean hasSnapshot() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.hasSnapshot() : false;
    }

    @Override
    public SnapshotProperties getSnapshot() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSnapshot() : null;
    }

    /**
     * Both createSnapshot overloads return null when no transaction is running, so callers must
     * check the result.
     */
    @Override
    public SnapshotProperties createSnapshot(String policyName, String policyData, SnapshotPolicy2 policy) {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.createSnapshot(policyName, policyData, policy) : null;
    }

    @Override
    public SnapshotProperties createSnapshot(String policyName, String policyData, SnapshotPolicy2 policy, SnapshotOptions options) {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.createSnapshot(policyName, policyData, policy, options) : null;
    }

    @Override
    public void setSnapshot(SnapshotProperties snapshot) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setSnapshot(snapshot);
        }
    }

    @Override
    public String getSnapshotPrefix() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSnapshotPrefix() : null;
    }

    @Override
    public void setSnapshotReason(String snapshotReason) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setSnapshotReason(snapshotReason);
        }
    }

    @Override
    public boolean isAborted() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isAborted() : false;
    }

    @Override
    public SnapshotProperties getSnapshotProperties() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSnapshotProperties() : null;
    }

    @Override
    public boolean hasSnapshotKey() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.hasSnapshotKey() : false;
    }

    @Override
    public String getSnapshotKey() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSnapshotKey() : null;
    }

    @Override
    public String getSlowSessionData() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getSlowSessionData() : null;
    }

    @Override
    public void setScheduledPolicy(String snapshotKey) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setScheduledPolicy(snapshotKey);
        }
    }

    @Override
    public void setScheduleId(String scheduleId) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setScheduleId(scheduleId);
        }
    }

    @Override
    public void setSnapshotStarted(boolean snapshotStarted) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setSnapshotStarted(snapshotStarted);
        }
    }

    @Override
    public void setScheduledSnapshot(boolean scheduledSnapshot) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setScheduledSnapshot(scheduledSnapshot);
        }
    }

    @Override
    public void setForceSnapshot(boolean forceSnapshot) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setForceSnapshot(forceSnapshot);
        }
    }

    @Override
    public void setSnapshotConfiguration(String snapshotConfiguration) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setSnapshotConfiguration(snapshotConfiguration);
        }
    }

    @Override
    public void setSnapshotType(String snapshotType) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setSnapshotType(snapshotType);
        }
    }

    @Override
    public void setSnapshotExcludes(String snapshotExcludes) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setSnapshotExcludes(snapshotExcludes);
        }
    }

    @Override
    public void setCaptureRequested(boolean captureRequested) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setCaptureRequested(captureRequested);
        }
    }

    @Override
    public void setInstantSnapshot(boolean instantSnapshot) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setInstantSnapshot(instantSnapshot);
        }
    }

    @Override
    public void setInstantSnapshotStarted(boolean instantSnapshotStarted) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setInstantSnapshotStarted(instantSnapshotStarted);
        }
    }

    @Override
    public void setInstantSnapshotFailed(boolean instantSnapshotFailed) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setInstantSnapshotFailed(instantSnapshotFailed);
        }
    }

    @Override
    public Object getStallEvent() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getStallEvent() : null;
    }

    @Override
    public void setStallDescription(String stallDescription) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setStallDescription(stallDescription);
        }
    }

    @Override
    public void setStallMessage(String stallMessage) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setStallMessage(stallMessage);
        }
    }

    @Override
    public int getStageId() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getStageId() : 0;
    }

    @Override
    public TransactionKey getTransactionKey() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getTransactionKey() : null;
    }

    @Override
    public TransactionDefinitionConfig getDefinitionConfig() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getDefinitionConfig() : null;
    }

    @Override
    public void setInterceptor(TransactionInterceptor interceptor) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setInterceptor(interceptor);
        }
    }

    @Override
    public void setOwner(AbstractTransactionInterceptor owner) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setOwner(owner);
        }
    }

    @Override
    public void setMatchRule(ServletMatchRule matchRule) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setMatchRule(matchRule);
        }
    }

    @Override
    public void setDiscovered(boolean discovered) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setDiscovered(discovered);
        }
    }

    @Override
    public void setLoggingEnabled(boolean loggingEnabled) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setLoggingEnabled(loggingEnabled);
        }
    }

    /**
     * Start time falls back to 0 while no transaction runs.
     */
    @Override
    public long getStartTime() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getStartTime() : 0;
    }

    @Override
    public void setStartTime(long startTime) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setStartTime(startTime);
        }
    }

    @Override
    public Object getAffinity() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getAffinity() : null;
    }

    @Override
    public HttpRequest getRequest() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getRequest() : null;
    }

    @Override
    public void setRequest(HttpRequest request) {
        final TransactionContext transaction = this.activeTransaction();
        if (transaction != null) {
            transaction.setRequest(request);
        }
    }

    @Override
    public Object getResponse() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getResponse() : null;
    }

    @Override
    public Object getHttpResponse() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getHttpResponse() : null;
    }

    @Override
    public Object getInvocationTarget() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getInvocationTarget() : null;
    }

    @Override
    public Object[] getInvocationArgs() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getInvocationArgs() : null;
    }

    @Override
    public Properties getProperties() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.getProperties() : null;
    }

    @Override
    public boolean isInProgress() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isInProgress() : false;
    }

    @Override
    public boolean isComplete() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isComplete() : false;
    }

    @Override
    public boolean isCorrelated() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isCorrelated() : false;
    }

    @Override
    public boolean isReportingDisabled() {
        final TransactionContext transaction = this.activeTransaction();
        return transaction != null ? transaction.isReportingDisabled() : false;
    }

    /**
     * True after at least one incrementHitCount call; nothing in this class lowers the count.
     */
    @Override
    public boolean isTransactionContextUsed() {
        return this.hitCount > 0;
    }

    /**
     * Reads the list set through setDeferredActions, not the match points, and returns a fresh
     * empty array when that list was never set.
     */
    @Override
    public Object[] getPendingTraceObjects() {
        final List<DeferredEntry> pending = this.getDeferredActions();
        return pending != null ? pending.toArray() : new Object[0];
    }


    /**
     * Static accessors that let other classes in the package read the active exit point and state
     * and trigger initState without access to the private members.
     */
    static ExitCallInfo2 getActiveExitPointOf(final ExitCallRecorder exitCallRecorder) {
        return exitCallRecorder.activeExitPoint;
    }
    
    static TransactionState getStateOf(final ExitCallRecorder exitCallRecorder) {
        return exitCallRecorder.state;
    }
    
    static void initStateOf(final ExitCallRecorder exitCallRecorder) {
        exitCallRecorder.initState();
    }
    
    // First step of decoding an XOR-obfuscated string constant.
    private static char[] decodeChars(final String encoded) {
        final char[] chars = encoded.toCharArray();
        // Only a one-character input gets this extra XOR on its single character; every other
        // length passes through unchanged.
        if (chars.length > 0 && chars.length < 2) {
            chars[0] ^= 0x36;
        }
        return chars;
    }
    
    // Second step: XORs each character with a five-value repeating key.
    private static String decodeString(final char[] chars) {
        // Each character is XORed with a key chosen by its position modulo 5, so the key repeats
        // every five characters; applying the same step twice gives back the input.
        final int length = chars.length;
        for (int i = 0; length > i; i++) {
            final char current = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 36;
                    break;
                case 3:
                    key = 123;
                    break;
                default:
                    key = 54;
                    break;
            }
            chars[i] = (char)(current ^ key);
        }
        // The result is interned, so equal strings built here share one instance.
        return new String(chars).intern();
    }
    
    static {
        // Order matters: the placeholder, the message pieces and the logger are set up before
        // statsSize, and all of these finish before any instance can call recordStats or
        // getCachedExitCall.
        final String[] strings = new String[4];
        PLACEHOLDER_DETAIL = decodeString(decodeChars(""));
        strings[0] = decodeString(decodeChars(""));
        strings[1] = decodeString(decodeChars(""));
        strings[2] = decodeString(decodeChars(""));
        strings[3] = decodeString(decodeChars(""));
        decodedStrings = strings;
        LOG = Logger.getLogger(decodeString(decodeChars("")));
        // Fixing the array length from the type count at class load means a type added later is
        // not covered by arrays made from this value.
        ExitCallRecorder.statsSize = ExitPointTypeLookup.getTypeCount();
    }
}
