package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotAgent;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotConfig;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotLimits;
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
    private static final String PLACEHOLDER_DETAIL;
    private Thread thread;
    private volatile int threadSwitchCount;
    private final FailureCounter counters = new FailureCounter(0);
    private ExitCallInfo2 activeExitPoint;
    private TransactionState state = TransactionState.EMPTY;
    private String label;
    SnapshotExitCall cachedExitCall = null;
    private volatile int errorCount = 0;
    protected List<ExitCallInfo2> pendingExitPoints;
    private final CounterValue stats = new FailureCounter(0);
    private final TransactionMonitor agentConfig;
    private static final Logger LOG;
    private int snapshotCallCount;
    ExitCallMaps jdbcStore;
    private Map<String, int[][]> timingsByKey;
    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_BATCH = 2;
    public static final int MODE_PREPARED = 3;
    public static final int MODE_CUSTOM = 4;
    private static int statsSize;
    private final ExitPointFilter policy;
    private Map<String, Map<String, ComponentStats>> statsByComponent;
    private int reserveCount = 0;
    private int logCount = 0;
    private long nextLogTime = 0L;
    private int depth = 0;
    private int hitCount = 0;
    private List<DeferredEntry> entries;
    private boolean pendingFlush;
    private List<DeferredEntry> deferredEntries;
    private static final String[] decodedStrings;
    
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
    
    public void recordUsage(final boolean failed, final TransactionContext transaction) {
        if (this.activeExitPoint != null && !StringUtil.isNullOrEmpty(this.activeExitPoint.getExitPointName()) && this.activeExitPoint.getLinkedContext() == null && !this.activeExitPoint.isExcluded() && transaction != null && !transaction.isIgnored()) {
            final String exitPointName = this.activeExitPoint.getExitPointName();
            final TransactionExitPointType exitPointType = this.activeExitPoint.getExitPointType();
            final String exitPointSubtype = this.activeExitPoint.getExitPointSubtype();
            if (this.policy.matches(exitPointType, exitPointSubtype)) {
                this.recordWeightedStats(failed, exitPointName);
                if (!TransactionMonitor.controlFlag) {
                    return;
                }
            }
            this.recordStats(failed, exitPointName);
        }
    }
    
    private void recordStats(final boolean failed, final String exitPointName) {
        if (this.timingsByKey == null) {
            this.timingsByKey = new HashMap<String, int[][]>();
        }
        int[][] countsByType = this.timingsByKey.get(exitPointName);
        if (countsByType == null) {
            countsByType = new int[ExitCallRecorder.statsSize][];
            this.timingsByKey.put(exitPointName, countsByType);
        }
        final int ordinal = this.activeExitPoint.getExitPointType().ordinal();
        int[] counts = countsByType[ordinal];
        if (counts == null) {
            // call count, total duration, backend index, error count, component id
            (counts = new int[5])[0] = 0;
            counts[1] = this.activeExitPoint.getDuration();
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
    
    private void recordWeightedStats(final boolean failed, final String exitPointName) {
        if (this.statsByComponent == null) {
            this.statsByComponent = new HashMap<String, Map<String, ComponentStats>>();
        }
        Map<String, ComponentStats> statsBySubtype = this.statsByComponent.get(exitPointName);
        if (statsBySubtype == null) {
            statsBySubtype = new HashMap<String, ComponentStats>();
            this.statsByComponent.put(exitPointName, statsBySubtype);
        }
        ComponentStats componentStats = statsBySubtype.get(this.activeExitPoint.getExitPointSubtype());
        if (componentStats == null) {
            componentStats = new ComponentStats();
            componentStats.setCount(0);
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
    
    public boolean isStatsFull() {
        return this.stats.get() >= SnapshotLimits.MAX_MERGED_EXIT_CALLS;
    }
    
    public int getStatsBlocked() {
        return this.stats.getBlockedCount();
    }
    
    public int getStatsCount() {
        return this.stats.get();
    }
    
    public void resetJdbcStore() {
        final ExitCallMaps jdbcStore = this.getJdbcStore();
        jdbcStore.setPreviousCalls(jdbcStore.getCalls(false));
        jdbcStore.setPreviousBatchCalls(jdbcStore.getBatchCalls(false));
        jdbcStore.setCalls(null);
        jdbcStore.setBatchCalls(null);
    }
    
    public List<SnapshotExitCall> getExitCalls() {
        final ExitCallMaps jdbcStore = this.getJdbcStore();
        return (List<SnapshotExitCall>)((jdbcStore.getPreviousCalls() == null && jdbcStore.getPreviousBatchCalls() == null) ? RuntimeInfo.emptyList() : this.mergeExitCalls(jdbcStore.getPreviousCalls(), jdbcStore.getPreviousBatchCalls()));
    }
    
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
    
    public void closeJdbcStore() {
        if (null != this.jdbcStore) {
            this.jdbcStore.release();
        }
        this.jdbcStore = null;
    }
    
    public ExitCallMaps getJdbcStore() {
        if (null == this.jdbcStore) {
            this.jdbcStore = new ExitCallMaps(this.agentConfig.getJdbcStoreConfig());
        }
        return this.jdbcStore;
    }
    
    public boolean isCallLimitReached() {
        return this.snapshotCallCount >= com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotConfig.maxEventsPerSnapshot;
    }
    
    public void recordExitCall(final SnapshotExitCall snapshotExitCall) {
        if (snapshotExitCall.isPreparedStmtBatch()) {
            this.recordExitCallInternal(snapshotExitCall, true);
            if (!TransactionMonitor.controlFlag) {
                return;
            }
        }
        this.recordExitCallInternal(snapshotExitCall, false);
    }
    
    private void recordExitCallInternal(final SnapshotExitCall snapshotExitCall, final boolean batch) {
        if (snapshotExitCall.getDetailString() == null) {
            return;
        }
        if (snapshotExitCall.getToComponentId() == null) {
            return;
        }
        if (this.snapshotCallCount >= com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotConfig.maxEventsPerSnapshot) {
            return;
        }
        final Map<String, SnapshotExitCall> componentMap = this.getOrCreateComponentMap(snapshotExitCall, this.getExitCallMap(batch));
        SnapshotExitCall existingCall = componentMap.get(snapshotExitCall.getDetailString());
        Label_0203: {
            if (existingCall == null) {
                componentMap.put(snapshotExitCall.getDetailString(), snapshotExitCall);
                ++this.snapshotCallCount;
                SnapshotAgent.recordExitCallPair(snapshotExitCall, snapshotExitCall);
                if (!TransactionMonitor.controlFlag) {
                    break Label_0203;
                }
            }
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
            existingCall.addTimeTaken(snapshotExitCall.getTimeTakenInMillis());
            existingCall.incrementCount(snapshotExitCall.getCount());
            existingCall.incrementErrorCount(snapshotExitCall.getErrorCount());
            existingCall.setAddBatchCountForPS(existingCall.getAddBatchCountForPS() + snapshotExitCall.getAddBatchCountForPS());
            if (snapshotExitCall.hasBindVariables()) {
                existingCall.addBindVariables(snapshotExitCall.getListOfBindVariables());
            }
            existingCall.setQueryDroppedCount(existingCall.getQueryDroppedCount() + snapshotExitCall.getQueryDroppedCount());
            this.stats.increment();
            SnapshotAgent.recordExitCallPair(existingCall, snapshotExitCall);
        }
        if (this.activeExitPoint != null) {
            this.activeExitPoint.setRecorded(true);
        }
    }
    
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
    
    private Map<String, Map<String, SnapshotExitCall>> getExitCallMap(final boolean batch) {
        final ExitCallMaps jdbcStore = this.getJdbcStore();
        if (batch) {
            return jdbcStore.getBatchCalls(true);
        }
        return jdbcStore.getCalls(true);
    }
    
    public void addExitPoint(final ExitCallInfo2 exitCallContext, final ErrorRecord errorRecord) {
        this.addExitPointInternal(exitCallContext, errorRecord);
    }
    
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
    
    public void removeExitPoint(final ExitCallInfo2 exitCallContext) {
        if (null != this.pendingExitPoints) {
            this.pendingExitPoints.remove(exitCallContext);
        }
    }
    
    public void setPendingExitPoints(final List<ExitCallInfo2> pendingExitPoints) {
        this.pendingExitPoints = pendingExitPoints;
    }
    
    public List<ExitCallInfo2> getPendingExitPoints() {
        return (List<ExitCallInfo2>)((this.pendingExitPoints == null) ? RuntimeInfo.emptyList() : this.pendingExitPoints);
    }
    
    public Map<String, int[][]> getTimingsByKey() {
        return (this.timingsByKey == null) ? RuntimeInfo.emptyMap() : this.timingsByKey;
    }
    
    public Map<String, Map<String, ComponentStats>> getStatsByComponent() {
        return (Map<String, Map<String, ComponentStats>>)((this.statsByComponent == null) ? RuntimeInfo.emptyMap() : this.statsByComponent);
    }
    
    public boolean tryReserve() {
        if (this.reserveCount < this.agentConfig.getMaxDeferredExitCallCount()) {
            ++this.reserveCount;
            return true;
        }
        return false;
    }
    
    public List<SnapshotExitCall> getAllExitCalls() {
        final ExitCallMaps jdbcStore = this.getJdbcStore();
        if (jdbcStore.getCalls(false) == null && jdbcStore.getBatchCalls(false) == null) {
            return RuntimeInfo.emptyList();
        }
        final ArrayList<SnapshotExitCall> allCalls = this.mergeExitCalls(jdbcStore.getCalls(false), jdbcStore.getBatchCalls(false));
        allCalls.addAll(this.getExitCalls());
        return allCalls;
    }
    
    public Map<String, Map<String, SnapshotExitCall>>[] drainStores() {
        final Map[] maps = ExitCallMapFactory.drain(this);
        this.jdbcStore = null;
        return (Map<String, Map<String, SnapshotExitCall>>[])maps;
    }
    
    public int getCounterA() {
        return this.counters.get();
    }
    
    public int getCounterB() {
        return this.counters.getBlockedCount();
    }
    
    private void addExitPointInternal(final ExitCallInfo2 exitCallContext, final ErrorRecord errorRecord) {
        final TransactionContext transaction = this.agentConfig.getCurrentTransaction();
        if (null != transaction && !transaction.isClosed() && exitCallContext != null && (this.pendingExitPoints == null || this.pendingExitPoints.size() < SnapshotConfig.maxExitCalls)) {
            exitCallContext.setErrorRecord(errorRecord);
            if (this.pendingExitPoints == null) {
                this.pendingExitPoints = new Vector<ExitCallInfo2>();
            }
            if (SnapshotConfig.debugTracing) {
                exitCallContext.setCallStack(new CallStackSnapshot(exitCallContext.getCallStackInfo(), StackTraceCapture.capture(this)));
            }
            SnapshotAgent.recordCpuSample(exitCallContext);
            this.pendingExitPoints.add(exitCallContext);
            exitCallContext.setRecorded(true);
        }
    }
    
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
    
    public boolean logEvent(final Object target, final String name, final String detail, final Object[] args, final Throwable throwable, final Object value, final int flags) {
        if (this.state == TransactionState.EMPTY) {
            this.initState();
        }
        return this.state.logEvent(target, name, detail, args, throwable, value, flags);
    }
    
    public void logEntry(final String name, final int count) {
        if (com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotConfig.stackTracesEnabled) {
            if (this.state == TransactionState.EMPTY) {
                this.initState();
            }
            this.state.logEntry(name, count);
        }
    }
    
    public ErrorRecord createErrorEntry(final String type, final String message, final String detail) {
        final TransactionContext transaction = this.agentConfig.getCurrentTransaction();
        if (transaction != null && this.errorCount <= this.agentConfig.getErrorCaptureService().getErrorLogLimit()) {
            ++this.errorCount;
            final ErrorLogEntry errorLogEntry = new ErrorLogEntry(type, message, detail, this.errorCount);
            final ErrorCaptureService errorService = this.agentConfig.getErrorCaptureService();
            errorLogEntry.setSource(errorService.getSource());
            errorLogEntry.setClassification(errorService.getConfig().getClassifier().classify(errorLogEntry));
            transaction.setErrorRecord(errorLogEntry);
            return errorLogEntry;
        }
        return null;
    }
    
    public Object[] getSnapshotData() {
        final ExitCallMaps jdbcStore = this.getJdbcStore();
        if ((this.pendingExitPoints == null || this.pendingExitPoints.size() <= 0) && (jdbcStore.getCalls(false) == null || jdbcStore.getCalls(false).size() <= 0) && (jdbcStore.getPreviousCalls() == null || jdbcStore.getPreviousCalls().size() <= 0)) {
            return null;
        }
        return new Object[] { ExitCallRecorder.decodedStrings[0], this.pendingExitPoints, jdbcStore.getCalls(false), jdbcStore.getPreviousCalls(), jdbcStore.getBatchCalls(false), jdbcStore.getPreviousBatchCalls() };
    }
    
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
    
    public void addDeferredEntry(final DeferredEntry deferredEntry) {
        this.getMatchPoints().add(deferredEntry);
    }
    
    public void addAllMatchPoints(final List<DeferredEntry> matchPoints) {
        this.getMatchPoints().addAll(matchPoints);
    }
    
    public List<DeferredEntry> getMatchPoints() {
        if (this.deferredEntries == null) {
            this.deferredEntries = new ArrayList<DeferredEntry>();
        }
        return this.deferredEntries;
    }
    
    // As a TransactionContext, the recorder is a thread's context outside any business transaction (the one context
    // that PojoInterceptor hands back for all calls of a disabled match point is one, shared by all threads): it has
    // no identity, correlation, snapshot or metrics of a transaction, keeps nothing that is set on it, is ignored by
    // the monitor, and hands its exit calls and errors to its own records.

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getTransactionId() {
        return null;
    }

    @Override
    public String getTransactionName() {
        return null;
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void activate() {
    }

    @Override
    public boolean isPending() {
        return false;
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public boolean isFlagged() {
        return false;
    }

    @Override
    public boolean isEntryPoint() {
        return false;
    }

    @Override
    public boolean isContinuing() {
        return false;
    }

    @Override
    public boolean isContinuingTransaction() {
        return false;
    }

    @Override
    public boolean isNewTransaction() {
        return false;
    }

    @Override
    public boolean isAsyncEntry() {
        return false;
    }

    @Override
    public boolean isAsyncTransaction() {
        return false;
    }

    @Override
    public boolean isRemoteRequest() {
        return false;
    }

    @Override
    public boolean isInternal() {
        return false;
    }

    @Override
    public boolean isExcluded() {
        return false;
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public boolean isExcludedFromAggregation() {
        return false;
    }

    @Override
    public boolean isAggregationSuppressed() {
        return false;
    }

    @Override
    public boolean shouldRecordMetrics() {
        return false;
    }

    @Override
    public boolean useMetaDataUrl() {
        return false;
    }

    @Override
    public void setMuted(boolean muted) {
    }

    @Override
    public void setInflight(boolean inflight) {
    }

    @Override
    public void setTimeoutFlag(boolean timeoutFlag) {
    }

    @Override
    public void setTimerFlag(boolean timerFlag) {
    }

    @Override
    public void setFailOnError(boolean failOnError) {
    }

    @Override
    public void setDataCollectionEnabled(boolean enabled) {
    }

    @Override
    public void setCurrentBusinessTransactionName(String name) {
    }

    @Override
    public TransactionInfo getTransactionInfo() {
        return null;
    }

    @Override
    public TransactionInfo getBusinessTransaction() {
        return null;
    }

    @Override
    public TransactionInfo getTransaction() {
        return null;
    }

    @Override
    public TransactionContext getTransactionContext() {
        return null;
    }

    @Override
    public TransactionContext5 getRequestContext() {
        return null;
    }

    @Override
    public InterceptorState getInterceptorState() {
        return null;
    }

    @Override
    public HttpRequest getHttpRequest() {
        return null;
    }

    @Override
    public TransactionCompletionListener getCompletionListener() {
        return null;
    }

    @Override
    public CorrelationContext getCorrelationContext() {
        return null;
    }

    @Override
    public void setCorrelationContext(CorrelationContext correlationContext) {
    }

    @Override
    public EUMRequestContext getEumContext() {
        return null;
    }

    @Override
    public RequestUserExperience getStatus() {
        return null;
    }

    @Override
    public ThresholdVerdict getResponseTimeInfo() {
        return null;
    }

    @Override
    public void addViolation(String violation) {
    }

    @Override
    public boolean hasError() {
        return false;
    }

    @Override
    public String getErrorReason() {
        return null;
    }

    @Override
    public boolean hasErrors() {
        return false;
    }

    @Override
    public Collection<ErrorRecord> getErrors() {
        return RuntimeInfo.emptyList();
    }

    @Override
    public TransactionCompletionListener getErrorInfo() {
        return null;
    }

    @Override
    public CrossAppBreadCrumb getTransactionData() {
        return null;
    }

    @Override
    public ErrorRecord createErrorRecord(String invocableId, String tag, String severity) {
        return this.createErrorEntry(invocableId, tag, severity);
    }

    @Override
    public void setErrorRecord(ErrorRecord errorRecord) {
    }

    @Override
    public String getEntryPointName() {
        return null;
    }

    @Override
    public void setEntryPointName(String entryPointName) {
    }

    @Override
    public void setEntryPointSignature(String entryPointSignature) {
    }

    @Override
    public Object getEntryPoint() {
        return null;
    }

    @Override
    public void setBusinessTransactionId(String businessTransactionId) {
    }

    @Override
    public String getBtxnId() {
        return null;
    }

    @Override
    public void setBtxnId(String btxnId) {
    }

    @Override
    public boolean isBtxnIdSuppressed() {
        return false;
    }

    @Override
    public void setRequestId(long requestId) {
    }

    @Override
    public String getRequestGUID() {
        return null;
    }

    @Override
    public String getRequestGuid() {
        return null;
    }

    @Override
    public void setRequestGUID(String requestGUID) {
    }

    @Override
    public String getGuid() {
        return null;
    }

    @Override
    public void setSnapshotGUID(String snapshotGUID) {
    }

    @Override
    public void setSoapAction(String soapAction) {
    }

    @Override
    public Map getBusinessData() {
        return RuntimeInfo.emptyMap();
    }

    @Override
    public List<BackendRule> getBackendRules() {
        return RuntimeInfo.emptyList();
    }

    @Override
    public boolean hasBackendRules() {
        return false;
    }

    @Override
    public List<BackendRule> getBackendRuleChain() {
        return RuntimeInfo.emptyList();
    }

    @Override
    public List getCallChain() {
        return RuntimeInfo.emptyList();
    }

    @Override
    public void setCorrelationLinks(List<BackendRule> correlationLinks) {
    }

    @Override
    public boolean isCrossApp() {
        return false;
    }

    @Override
    public void setCrossApp(boolean crossApp) {
    }

    @Override
    public boolean isCrossAppSuppressed() {
        return false;
    }

    @Override
    public boolean isLinkTransaction() {
        return false;
    }

    @Override
    public void setLinkTransaction(boolean linkTransaction) {
    }

    @Override
    public void setCorrelated(boolean correlated) {
    }

    @Override
    public void setCorrelationConfig(String correlationConfig) {
    }

    @Override
    public void setTimestampCorrelation(boolean timestampCorrelation) {
    }

    @Override
    public void setForceMethodIdentifier(boolean forceMethodIdentifier) {
    }

    @Override
    public void setIncomingHeader(String incomingHeader) {
    }

    @Override
    public CorrelationHeaderInfo getHeaderInfo() {
        return null;
    }

    @Override
    public void setHeaderInfo(CorrelationHeaderInfo headerInfo) {
    }

    @Override
    public String getCorrelationId() {
        return null;
    }

    @Override
    public Map<String, Object> getAttributes() {
        return RuntimeInfo.emptyMap();
    }

    @Override
    public void recordExitCall(boolean calculateResponseMetrics, boolean error, CompositeMetric metric, int value) {
    }

    @Override
    public void addInfoPoint(String name, int durationMillis) {
    }

    @Override
    public String getCorrelationData() {
        return null;
    }

    @Override
    public String getCorrelationValue() {
        return null;
    }

    @Override
    public String getCorrelationString() {
        return null;
    }

    @Override
    public Object getCorrelation() {
        return null;
    }

    @Override
    public Object getSegmentInfo() {
        return null;
    }

    @Override
    public Object getSequenceInfo() {
        return null;
    }

    @Override
    public int getSequence() {
        return 0;
    }

    @Override
    public int getSequenceCounter() {
        return 0;
    }

    @Override
    public int getSequenceNumber() {
        return 0;
    }

    @Override
    public int getSequenceIndex() {
        return 0;
    }

    @Override
    public int getCallSequence() {
        return 0;
    }

    @Override
    public String getSequenceIdPrefix() {
        return null;
    }

    @Override
    public String getSequencePrefix() {
        return null;
    }

    @Override
    public void setExitCallSequence(String exitCallSequence) {
    }

    @Override
    public void setIncomingSequenceId(String incomingSequenceId) {
    }

    @Override
    public void setElapsed(long elapsed) {
    }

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

    @Override
    public ExitCallRecord getExitCallRecord() {
        return null;
    }

    @Override
    public ExitCallTracker getExitCallTracker() {
        return null;
    }

    @Override
    public int getExitCallCount() {
        return this.getExitCalls().size();
    }

    @Override
    public List<SnapshotExitCall> getPendingExitCalls() {
        return RuntimeInfo.emptyList();
    }

    @Override
    public SnapshotExitCall createExitCall(boolean finished) {
        return this.getCachedExitCall(finished);
    }

    @Override
    public SnapshotExitCall createSnapshotCall(boolean finished) {
        return this.getCachedExitCall(finished);
    }

    @Override
    public void addSnapshotCall(SnapshotExitCall exitCall) {
        this.recordExitCall(exitCall);
    }

    @Override
    public void addAsyncExitCall(SnapshotExitCall exitCall) {
    }

    @Override
    public boolean isAsyncExitReported() {
        return false;
    }

    @Override
    public void markExitCallReported() {
    }

    @Override
    public void finishSnapshot() {
    }

    @Override
    public void finishExit(boolean failed, TransactionContext transactionContext) {
        this.recordUsage(failed, transactionContext);
    }

    @Override
    public BusinessTransaction getCurrentComponent() {
        return null;
    }

    @Override
    public Object getReportingContext() {
        return null;
    }

    @Override
    public TimeTracker getTiming() {
        return null;
    }

    @Override
    public long getTimingKey() {
        return 0;
    }

    @Override
    public String getTimingStart() {
        return null;
    }

    @Override
    public boolean hasSocketMetrics() {
        return false;
    }

    @Override
    public long getSocketReadCount() {
        return 0;
    }

    @Override
    public long getSocketReadTime() {
        return 0;
    }

    @Override
    public long getSocketReadBytes() {
        return 0;
    }

    @Override
    public long getSocketWriteCount() {
        return 0;
    }

    @Override
    public long getSocketWriteTime() {
        return 0;
    }

    @Override
    public long getSocketWriteBytes() {
        return 0;
    }

    @Override
    public Thread getStackThread() {
        return this.getThread();
    }

    @Override
    public int getMaxStackDepth() {
        return 0;
    }

    @Override
    public Object getStackFilter() {
        return null;
    }

    @Override
    public int getSkipFrames() {
        return 0;
    }

    @Override
    public Object getStackOptions() {
        return null;
    }

    @Override
    public void onMethodEnd(Object invokedObject, String className, String methodName, Object[] params, Throwable thrown, Object returnValue, int operationId) {
        this.logEvent(invokedObject, className, methodName, params, thrown, returnValue, operationId);
    }

    @Override
    public boolean isSnapshotEnabled() {
        return false;
    }

    @Override
    public void setSnapshotEnabled(boolean snapshotEnabled) {
    }

    @Override
    public boolean isSnapshotting() {
        return false;
    }

    @Override
    public boolean isSnapshotRequested() {
        return false;
    }

    @Override
    public boolean isSnapshotRequestedUpstream() {
        return false;
    }

    @Override
    public boolean isSnapshotLimitReached() {
        return this.isCallLimitReached();
    }

    @Override
    public boolean isInflightSlowSession() {
        return false;
    }

    @Override
    public boolean isCollectExitCalls() {
        return false;
    }

    @Override
    public boolean hasSnapshot() {
        return false;
    }

    @Override
    public SnapshotProperties getSnapshot() {
        return null;
    }

    @Override
    public SnapshotProperties createSnapshot(String policyName, String policyData, SnapshotPolicy2 policy) {
        return null;
    }

    @Override
    public SnapshotProperties createSnapshot(String policyName, String policyData, SnapshotPolicy2 policy, SnapshotOptions options) {
        return null;
    }

    @Override
    public void setSnapshot(SnapshotProperties snapshot) {
    }

    @Override
    public String getSnapshotPrefix() {
        return null;
    }

    @Override
    public void setSnapshotReason(String snapshotReason) {
    }

    @Override
    public boolean isAborted() {
        return false;
    }

    @Override
    public SnapshotProperties getSnapshotProperties() {
        return null;
    }

    @Override
    public boolean hasSnapshotKey() {
        return false;
    }

    @Override
    public String getSnapshotKey() {
        return null;
    }

    @Override
    public String getSlowSessionData() {
        return null;
    }

    @Override
    public void setScheduledPolicy(String snapshotKey) {
    }

    @Override
    public void setScheduleId(String scheduleId) {
    }

    @Override
    public void setSnapshotStarted(boolean snapshotStarted) {
    }

    @Override
    public void setScheduledSnapshot(boolean scheduledSnapshot) {
    }

    @Override
    public void setForceSnapshot(boolean forceSnapshot) {
    }

    @Override
    public void setSnapshotConfiguration(String snapshotConfiguration) {
    }

    @Override
    public void setSnapshotType(String snapshotType) {
    }

    @Override
    public void setSnapshotExcludes(String snapshotExcludes) {
    }

    @Override
    public void setCaptureRequested(boolean captureRequested) {
    }

    @Override
    public void setInstantSnapshot(boolean instantSnapshot) {
    }

    @Override
    public void setInstantSnapshotStarted(boolean instantSnapshotStarted) {
    }

    @Override
    public void setInstantSnapshotFailed(boolean instantSnapshotFailed) {
    }

    @Override
    public Object getStallEvent() {
        return null;
    }

    @Override
    public void setStallDescription(String stallDescription) {
    }

    @Override
    public void setStallMessage(String stallMessage) {
    }

    @Override
    public int getStageId() {
        return 0;
    }

    @Override
    public TransactionKey getTransactionKey() {
        return null;
    }

    @Override
    public TransactionDefinitionConfig getDefinitionConfig() {
        return null;
    }

    @Override
    public void setInterceptor(TransactionInterceptor interceptor) {
    }

    @Override
    public void setOwner(AbstractTransactionInterceptor owner) {
    }

    @Override
    public void setMatchRule(ServletMatchRule matchRule) {
    }

    @Override
    public void setDiscovered(boolean discovered) {
    }

    @Override
    public void setLoggingEnabled(boolean loggingEnabled) {
    }

    @Override
    public long getStartTime() {
        return 0;
    }

    @Override
    public void setStartTime(long startTime) {
    }

    @Override
    public Object getAffinity() {
        return null;
    }

    @Override
    public HttpRequest getRequest() {
        return null;
    }

    @Override
    public void setRequest(HttpRequest request) {
    }

    @Override
    public Object getResponse() {
        return null;
    }

    @Override
    public Object getHttpResponse() {
        return null;
    }

    @Override
    public Object getInvocationTarget() {
        return null;
    }

    @Override
    public Object[] getInvocationArgs() {
        return null;
    }

    @Override
    public Properties getProperties() {
        return null;
    }

    @Override
    public boolean isInProgress() {
        return false;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public boolean isCorrelated() {
        return false;
    }

    @Override
    public boolean isReportingDisabled() {
        return false;
    }

    @Override
    public boolean isTransactionContextUsed() {
        return this.hitCount > 0;
    }

    @Override
    public Object[] getPendingTraceObjects() {
        final List<DeferredEntry> pending = this.getDeferredActions();
        return pending != null ? pending.toArray() : new Object[0];
    }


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
        if (chars.length > 0 && chars.length < 2) {
            chars[0] ^= 0x36;
        }
        return chars;
    }
    
    // Second step: XORs each character with a five-value repeating key.
    private static String decodeString(final char[] chars) {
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
        return new String(chars).intern();
    }
    
    static {
        final String[] strings = new String[4];
        PLACEHOLDER_DETAIL = decodeString(decodeChars(""));
        strings[0] = decodeString(decodeChars(""));
        strings[1] = decodeString(decodeChars(""));
        strings[2] = decodeString(decodeChars(""));
        strings[3] = decodeString(decodeChars(""));
        decodedStrings = strings;
        LOG = Logger.getLogger(decodeString(decodeChars("")));
        ExitCallRecorder.statsSize = ExitPointTypeLookup.getTypeCount();
    }
}
