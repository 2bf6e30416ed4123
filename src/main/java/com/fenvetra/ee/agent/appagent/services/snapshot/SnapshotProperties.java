/*
 * Holds everything about one transaction's snapshot, from the policy decision to the data it
 * reports. start creates a CallGraphBuffer and a CallStackSession that samples the thread.
 * complete marks the snapshot finished once, then either lets the session finish or, when sampling
 * never started, calls onCallGraphComplete directly. That method hands the snapshot to its policy:
 * submitSnapshot when a hotspot recorder is set, dispatchSnapshot otherwise. The started, finished
 * and ignored flags gate every later step. Exit calls go to an ExitCallCollector, and the many
 * getters expose the collected state as a TransactionSegmentInfo.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallGraphBuffer;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackConfig;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackSession;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackSettings;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.SnapshotCountTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CrossAppBreadCrumb;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DeferredEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionSegmentInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ExitCallTracker;
import com.fenvetra.ee.agent.util.EndpointInfo;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.spi.AgentEventSink;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The snapshot of one transaction: why and by which policy it was taken, the call stack samples that make its call
 * graph, its exit calls and the details it reports. It is started with its transaction, completed when the
 * transaction ends, and then handed to its policy, which reports it as a request segment.
 */
public class SnapshotProperties implements TransactionSegmentInfo {
    private static final Logger logger = Logger.getLogger(SnapshotProperties.class);
    /**
     * Shared by all instances, so each snapshot gets the next id, starting at 1. Past
     * Integer.MAX_VALUE, incrementAndGet wraps to Integer.MIN_VALUE.
     */
    private static final AtomicInteger ids = new AtomicInteger();
    public static boolean swapState;

    /**
     * Assigned once at construction and used by toString to tell snapshots of the same policy and
     * transaction apart.
     */
    private final int id = ids.incrementAndGet();
    private final TransactionContext context;
    private final String policyName;
    private final String policyData;
    private final SnapshotPolicy2 policy;
    private final String eumGuid;
    private final String sessionId;
    private final ExitCallCollector exitCalls;
    private final Map<String, String> details = new LinkedHashMap<String, String>();
    /**
     * Guarded by synchronizing on the map itself. A repeated name overwrites its value but keeps
     * its first insertion position.
     */
    private final Map<String, String> properties = new LinkedHashMap<String, String>();
    /**
     * Returned as is by getDeferredEntries, not copied.
     */
    private final List<DeferredEntry> deferredEntries = new ArrayList<DeferredEntry>();
    private SnapshotOptions options;
    private String sessionToken;
    private ActiveSnapshot sessionInfo;
    private String snapshotKey;
    private boolean scheduled;
    private String triggerDetails;
    private String triggerReason;

    private long startTime;
    private long endTime;
    private long elapsedNanos;
    /**
     * -1 means no explicit time was set, so getTimeTakenMs falls back to elapsedNanos and then to
     * endTime minus startTime.
     */
    private int timeTakenInMillis = -1;
    /**
     * The lifecycle flags are volatile because the is* getters read them without the monitor that
     * start and complete hold.
     */
    private volatile boolean started;
    private volatile boolean finished;
    private volatile boolean counted;
    private volatile boolean ignored;
    private boolean failed;
    private boolean modified;
    private boolean stalled;
    private long stallDuration;
    private boolean errorOccurred;
    private Collection<ErrorRecord> errors = Collections.emptyList();
    /**
     * -1 stands for no endpoint, and getServiceEndpoints then returns an empty id array.
     */
    private long serviceEndpointId = -1;
    private CrossAppBreadCrumb transactionData;

    private ExitCallTracker exitCallTracker;
    private HotspotRecorder hotspots;
    /**
     * Volatile, so a graph set on one thread is visible to a getter running on another.
     */
    private volatile CallGraph callGraph;
    private CallStackSession session;
    private CallGraphBuffer buffer;
    private SnapshotCountTracker sampler;
    private int maxSampleCount;
    private boolean sampleLimitExceeded;

    public SnapshotProperties(TransactionContext context, String policyName, String policyData, SnapshotPolicy2 policy,
                              SnapshotOptions options, String eumGuid, String sessionId) {
        this.context = context;
        this.policyName = policyName;
        this.policyData = policyData;
        this.policy = policy;
        this.options = options;
        this.eumGuid = eumGuid;
        this.sessionId = sessionId;
        // When the options object is itself an ExitCallCollector, that same object collects this
        // snapshot's exit calls; otherwise the snapshot gets a fresh collector.
        this.exitCalls = options instanceof ExitCallCollector ? (ExitCallCollector) options : new ExitCallCollector();
        // The transaction's own start time. start replaces it with the current time, and
        // isDelayedDeepDive detects a delay by comparing the two.
        this.startTime = context.getTiming().getTime();
    }

    /**
     * Starts the call stack sampling of the transaction: a session samples its thread on the first pool, and the
     * samples are built into the call graph on the second.
     *
     * @return whether the sampling started
     */
    public synchronized boolean start(TransactionContext context, CallStackConfig callStackConfig, AgentEventSink samplingPool,
                                      AgentEventSink buildPool, SnapshotCountTracker sampler, CallStackSettings settings,
                                      boolean deepCollection) {
        // Start succeeds at most once. A second call, or a call after complete or reset (both set
        // finished), returns false and creates nothing.
        if (started || finished) {
            return false;
        }
        this.sampler = sampler;
        // Read once here, so later changes to the service-wide limit do not affect a snapshot that
        // is already sampling.
        this.maxSampleCount = SnapshotService2.maxEventsPerSnapshot;
        this.startTime = context.getTiming().now();
        // Every sample records blocked and waited times, and CPU time is added only when the agent
        // has CPU collection enabled.
        final Snapshot$CpuTimeCapture cpuTimeCapture = SnapshotAgent.isCpuCollectionEnabled()
                ? Snapshot$CpuTimeCapture.BLOCK_WAIT_CPU : Snapshot$CpuTimeCapture.BLOCK_WAIT;
        // The buffer is built before the session because the session is given the buffer to fill.
        // Since both are assigned together, whenever session is non-null buffer is non-null too.
        this.buffer = new CallGraphBuffer(this, callStackConfig, settings, cpuTimeCapture, buildPool);
        this.session = new CallStackSession(context, samplingPool, settings, sampler, buffer, settings.getMaxSamples(),
                true, cpuTimeCapture, true, !deepCollection, SnapshotService2.snapshotTimeout);
        // The flags are set before session.start, so they already read true while it runs. If
        // session.start throws, the snapshot still counts as started.
        sampler.attach(context);
        this.counted = true;
        this.started = true;
        session.start(this);
        return true;
    }

    /**
     * Starts the sampling of a transaction that entered through an intercepted invocation.
     */
    public boolean start(TransactionContext context, CallStackConfig callStackConfig, AgentEventSink samplingPool,
                         AgentEventSink buildPool, SnapshotCountTracker sampler, CallStackSettings settings,
                         Object invocationTarget, Object[] invocationArgs, boolean deepCollection) {
        // The invocation target and arguments are ignored, and the call behaves exactly like the
        // seven-argument start.
        return start(context, callStackConfig, samplingPool, buildPool, sampler, settings, deepCollection);
    }

    /**
     * Ends the snapshot: the sampling stops, and once its call graph is built the snapshot goes to its policy.
     */
    public void complete() {
        final CallStackSession current;
        // The check and the set of finished happen under the lock, so of concurrent or repeated
        // calls only the first goes on to finish the session or report.
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
            // An end time already set by markEnded or setEndTime is kept rather than overwritten.
            if (endTime == 0) {
                endTime = Clock.now();
            }
            current = session;
        }
        // The session is finished and closed outside the monitor, so its work never runs while
        // this snapshot's lock is held.
        if (current != null) {
            current.finish(this);
            current.close();
        } else {
            // Without a session (start was never called), there is no call graph to wait for, so
            // the snapshot is reported right away.
            onCallGraphComplete();
        }
    }

    /**
     * Called when the call graph of the sampled snapshot is built (or could not be): the snapshot is reported. A
     * snapshot of hotspots goes to its policy's queue first, whose task builds its call graph from them.
     */
    public void onCallGraphComplete() {
        // Snapshots dropped by reset or markSkipped, and snapshots without a policy, are never
        // reported.
        if (ignored || policy == null) {
            return;
        }
        // With hotspots, the snapshot is queued through submitSnapshot; without them, it goes to
        // dispatchSnapshot.
        if (hotspots != null) {
            policy.submitSnapshot(this);
        } else {
            policy.dispatchSnapshot(this);
        }
    }

    /**
     * Equivalent to complete, so it can be called after complete without effect.
     */
    public void close() {
        complete();
    }

    /**
     * Drops the snapshot: its sampling stops and it is not reported.
     */
    public void reset() {
        // ignored is set first, so an onCallGraphComplete that runs while the session is being
        // closed reports nothing. This method takes no lock.
        ignored = true;
        final CallStackSession current = session;
        if (current != null) {
            current.close();
            // buffer is non-null here, because start assigns it before session.
            buffer.cancel();
        }
        // Set last, so any later start or complete returns early. Unlike complete, reset leaves
        // endTime unset.
        finished = true;
    }

    /**
     * The correlation context is not used, and segmenting simply completes the snapshot.
     */
    public void segment(CorrelationContext correlationContext) {
        complete();
    }

    public void markSkipped() {
        ignored = true;
    }

    /**
     * Sets the same flag as markModified.
     */
    public void markDone() {
        modified = true;
    }

    public void markModified() {
        modified = true;
    }

    public void markFailed() {
        // errorOccurred also raises this snapshot in getPriority.
        failed = true;
        errorOccurred = true;
    }

    public void markEnded() {
        endTime = Clock.now();
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isCounted() {
        return counted;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public boolean isModified() {
        return modified;
    }

    public int getId() {
        return id;
    }

    public String getGuid() {
        return context.getRequestGUID();
    }

    public TransactionContext getContext() {
        return context;
    }

    /**
     * The snapshot itself is what the segment that reports it is filled from.
     */
    public SnapshotProperties getTransactionState() {
        return this;
    }

    public TransactionSegmentInfo getRequestData() {
        return this;
    }

    public TransactionInfo getTransactionInfo() {
        return context.getTransactionInfo();
    }

    public long getBusinessTransactionId() {
        final TransactionInfo info = context.getTransactionInfo();
        // -1 when the transaction has no TransactionInfo.
        return info == null ? -1 : info.getId();
    }

    public int getTransactionId() {
        // The cast keeps only the low 32 bits, so -1 stays -1 but ids outside the int range change
        // value.
        return (int) getBusinessTransactionId();
    }

    /**
     * The snapshots of one business transaction share a slot of the sampler.
     */
    public long getSlotKey() {
        // All snapshots without transaction info share the key -1.
        return getBusinessTransactionId();
    }

    /**
     * Slower and failed transactions come first.
     */
    public int getPriority() {
        // Example: 120 ms with an error gives 120 + 1073741823 = 1073741943, which outranks any
        // error-free time below that. A time above 1073741824 ms with an error would overflow to a
        // negative priority.
        return getTimeTakenMs() + (errorOccurred ? Integer.MAX_VALUE / 2 : 0);
    }

    public String getDescription() {
        return policyName + ' ' + context.getDisplayName();
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getPolicyData() {
        return policyData;
    }

    public SnapshotPolicy getDeepDivePolicy() {
        // Matches constant names exactly by a linear scan. A null or unknown policyName yields
        // null rather than an exception.
        for (SnapshotPolicy each : EnumUtils.valuesOf(SnapshotPolicy.class)) {
            if (each.name().equals(policyName)) {
                return each;
            }
        }
        return null;
    }

    public int getCallGraphLevel() {
        // 0 when the snapshot has no options.
        return options == null ? 0 : options.getCaptureLevel();
    }

    public void setOptions(SnapshotOptions options) {
        // A null argument keeps the current options. The exit call collector chosen in the
        // constructor is not replaced.
        if (options != null) {
            this.options = options;
        }
    }

    public void setSessionInfo(ActiveSnapshot sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public String getDiagnosticSessionGUID() {
        // null when no diagnostic session was attached.
        return sessionInfo == null ? null : sessionInfo.getSessionGuid();
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSnapshotKey(String snapshotKey) {
        this.snapshotKey = snapshotKey;
    }

    public String getSnapshotKey() {
        return snapshotKey;
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    public void setTriggerDetails(String triggerDetails) {
        this.triggerDetails = triggerDetails;
    }

    public void setTriggerReason(String triggerReason) {
        this.triggerReason = triggerReason;
    }

    public String getSummaryText() {
        // The trigger details win, and the trigger reason is used only when no details were set.
        return triggerDetails != null ? triggerDetails : triggerReason;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setElapsed(long elapsedNanos) {
        this.elapsedNanos = elapsedNanos;
    }

    public void setTimeTakenInMillis(int timeTakenInMillis) {
        this.timeTakenInMillis = timeTakenInMillis;
    }

    public int getTimeTakenMs() {
        // Order of precedence: an explicit millisecond value, then elapsed nanoseconds truncated
        // (2,500,000 ns gives 2), then endTime minus startTime (start 5000, end 5320 gives 320).
        // An end time that is not after the start gives 0.
        if (timeTakenInMillis >= 0) {
            return timeTakenInMillis;
        }
        if (elapsedNanos > 0) {
            return (int) (elapsedNanos / 1000000L);
        }
        return endTime > startTime ? (int) (endTime - startTime) : 0;
    }

    public void setErrorOccurred(boolean errorOccurred) {
        this.errorOccurred = errorOccurred;
    }

    public void setErrors(Collection<ErrorRecord> errors) {
        this.errors = errors;
    }

    public void setStalled(boolean stalled) {
        this.stalled = stalled;
    }

    public void setStallDuration(long stallDuration) {
        this.stallDuration = stallDuration;
    }

    public void setServiceEndpointId(long serviceEndpointId) {
        this.serviceEndpointId = serviceEndpointId;
    }

    public long getServiceEndpointId() {
        return serviceEndpointId;
    }

    public EndpointInfo getServiceEndpoints() {
        // A negative id yields an empty array, and otherwise the array holds the single id.
        return new EndpointInfo(serviceEndpointId < 0 ? new long[0] : new long[]{serviceEndpointId});
    }

    public void setTransactionData(CrossAppBreadCrumb transactionData) {
        this.transactionData = transactionData;
    }

    public CrossAppBreadCrumb getTransactionData() {
        return transactionData;
    }

    public void addDetail(String name, String value) {
        addProperty(name, value);
    }

    public void addProperty(String name, String value) {
        // Writers and getTransactionProperties lock the same map, so the copy never sees a
        // half-done put.
        synchronized (properties) {
            properties.put(name, value);
        }
    }

    public Map<String, String> getTransactionProperties() {
        synchronized (properties) {
            return new LinkedHashMap<String, String>(properties);
        }
    }

    public void setExitCallTracker(ExitCallTracker exitCallTracker) {
        this.exitCallTracker = exitCallTracker;
    }

    /**
     * Writes the tracked exit calls of the transaction to the log when the snapshot is debugged.
     */
    public void registerExitCallTracker(ExitCallTracker tracker) {
        // Only logs the tracker's records at debug level. It does not keep the tracker, which
        // setExitCallTracker does.
        if (tracker != null && logger.isDebugEnabled()) {
            tracker.logRecords();
        }
    }

    public ExitCallTracker getExitCallTracker() {
        return exitCallTracker;
    }

    public void setHotspotRecorder(HotspotRecorder hotspots) {
        this.hotspots = hotspots;
    }

    public HotspotRecorder getHotspots() {
        return hotspots;
    }

    public boolean addExitCall(SnapshotExitCall exitCall) {
        // Returns whatever the collector reports for the call, and the collector's limit is what
        // isExitCallsTruncated checks.
        return exitCalls.addExitCall(exitCall);
    }

    public ExitCallCollector getExitCalls() {
        return exitCalls;
    }

    public ExitCallCollector getSnapshotState() {
        return exitCalls;
    }

    public ExitCallCollector getExitCallData() {
        return exitCalls;
    }

    public boolean isExitCallsTruncated() {
        return exitCalls.isLimitReached();
    }

    public String getSnapshotExitSequence() {
        // The exit call count rendered as a decimal string.
        return "" + exitCalls.size();
    }

    /**
     * The calls of the snapshot: the exit calls it recorded.
     */
    public int getCallCount() {
        return exitCalls.size();
    }

    /**
     * Samples the call stack at an exit call of the transaction.
     *
     * @return whether a sample was recorded
     */
    public boolean recordExit(SnapshotExitCall exitCall, ExitCallInfo2 exitCallInfo) {
        // false when sampling never started, because there is no session to decide.
        final CallStackSession current = session;
        return current != null && current.shouldRecord(exitCall, exitCallInfo);
    }

    /**
     * Starts the sampling again after the exit call that was recorded.
     */
    public void commitExit() {
        // A no-op before start.
        final CallStackSession current = session;
        if (current != null) {
            current.reset();
        }
    }

    public void clearExitCallInfo() {
        final CallStackSession current = session;
        // A no-op before start. Unlike commitExit, it calls deactivate on the session.
        if (current != null) {
            current.deactivate();
        }
    }

    public void setCallGraph(CallGraph callGraph) {
        this.callGraph = callGraph;
    }

    public CallGraph getCallGraph() {
        return callGraph;
    }

    public boolean isDelayedDeepDive() {
        // True only when start has moved startTime past the transaction's positive start time.
        return startTime > context.getTiming().getTime() && context.getTiming().getTime() > 0;
    }

    public int getDelayedDeepDiveOffset() {
        // Example: transaction start 1000 and sampling start 1250 give an offset of 250, and a
        // snapshot that is not delayed gives 0.
        return isDelayedDeepDive() ? (int) (startTime - context.getTiming().getTime()) : 0;
    }

    public int getMaxSampleCount() {
        return maxSampleCount;
    }

    public int getSampleCount() {
        // 0 before start, because no buffer exists yet.
        final CallGraphBuffer current = buffer;
        return current == null ? 0 : current.getSampleCount();
    }

    public void setSampleLimitExceeded(boolean sampleLimitExceeded) {
        this.sampleLimitExceeded = sampleLimitExceeded;
    }

    public int getSequence() {
        return context.getSequence();
    }

    public List<?> getCallChain() {
        return context.getCallChain();
    }

    public NameValuePair[] getLogMessages() {
        synchronized (details) {
            // The map is copied under its lock so the conversion works on a stable snapshot that
            // keeps insertion order.
            return NameValuePair.convertMap(new LinkedHashMap<String, String>(details));
        }
    }

    public int getLogMessageCount() {
        synchronized (details) {
            return details.size();
        }
    }

    public long getEndToEndLatency() {
        // The same value as getTimeTakenMs, widened to long.
        return getTimeTakenMs();
    }

    public String getEndToEndUserExperience() {
        final RequestUserExperience experience = getUserExperience();
        return experience == null ? null : experience.name();
    }

    public RequestUserExperience getUserExperience() {
        // A stall overrides whatever status the transaction context reports.
        return stalled ? RequestUserExperience.STALL : context.getStatus();
    }

    public String getCorrelationId() {
        return context.getCorrelationId();
    }

    public boolean isAsync() {
        return context.isAsyncTransaction();
    }

    public String getSummary() {
        return getSummaryText();
    }

    public String getRequestGUID() {
        return context.getRequestGUID();
    }

    public long getThreadID() {
        final Thread thread = context.getThread();
        // -1 when the context has no thread.
        return thread == null ? -1 : thread.getId();
    }

    public String getThreadName() {
        final Thread thread = context.getThread();
        return thread == null ? null : thread.getName();
    }

    public long getLocalStartTime() {
        return startTime;
    }

    public long getCpuTimeTakenInMilliSecs() {
        // -1 unless a hotspot recorder is collecting CPU, and in that case it returns the time
        // taken.
        return hotspots != null && hotspots.isCollectingCPU() ? getTimeTakenMs() : -1;
    }

    public Collection<ErrorRecord> getErrors() {
        return errors;
    }

    public Collection<DeferredEntry> getDeferredEntries() {
        // Returns the live list, so callers see and can change the snapshot's own entries.
        return deferredEntries;
    }

    @SuppressWarnings("unchecked")
    public Map<String, String> getBusinessData() {
        return context.getBusinessData();
    }

    public TransactionInfo getBusinessTransaction() {
        return context.getTransactionInfo();
    }

    @Override
    public String toString() {
        // Example: policy name, display name, id 7 and a finished snapshot give "name display 7
        // done". A snapshot that started but has not finished shows "sampling" instead, and one
        // that never started shows no suffix.
        return getDescription() + ' ' + id + (finished ? " done" : started ? " sampling" : "");
    }
}
