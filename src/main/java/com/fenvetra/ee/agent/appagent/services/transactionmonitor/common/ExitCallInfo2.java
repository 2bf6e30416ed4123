package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackSnapshot;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;
import com.fenvetra.ee.agent.util.ExecutionUtil;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.string.StringUtil;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.List;
import java.util.Map;

/**
 * One exit call in progress on a thread: the interceptor or monitor that opened it, its timing, the backend it was
 * resolved to and the state that the exit call interceptors and the snapshot keep on it until it is reported.
 */
public class ExitCallInfo2 {
    /**
     * One MXBean for the process. All timing asks it about the current thread, so an exit call
     * must be created and marked on the thread making the call.
     */
    private static final ThreadMXBean THREADS = ManagementFactory.getThreadMXBean();

    private final Object creator;
    private final TransactionExitPointType exitPointType;
    private final boolean nanoTimed;
    private final long startNanos;
    private final long startCpuNanos;
    private final long startBlockedMillis;
    private final long startWaitedMillis;
    private long endNanos;
    private long cpuTime;
    private long blockTime;
    private long queueTime;
    private long waitTime;
    private long bytesIn;
    private long bytesOut;

    private String exitPointName;
    private Object target;
    private String methodDescriptor;
    private String transportUrl;
    private int sequence;
    private String exitCallId;
    private String toComponentId;
    private String details;
    private ExitCallInfo backendInfo;
    private CachedExitCall cachedExitCall;
    private ExitPointConfig rule;
    private String ruleId;
    private ExitCallData exitCallData;
    private List<SnapshotExitCall> nestedAsyncCalls;
    private short hotspotIndex = -1;
    /**
     * Taken at construction, so it stays the creating thread's id wherever it is read.
     */
    private final long threadId = Thread.currentThread().getId();
    private List<ExitCallInfo2> children;
    private ErrorRecord errorRecord;
    private CallStackSnapshot callStack;
    private boolean recorded;

    private boolean addMethodName;
    private boolean correlationDisabled;
    private boolean completed;
    private boolean overflowed;
    private boolean deferred;
    private boolean forced;
    private boolean snapshotStarted;
    private boolean snapshotResumed;
    private boolean snapshotRestricted;

    public ExitCallInfo2(AbstractExitCallInterceptor interceptor) {
        this(interceptor, interceptor.getExitPointType(), interceptor.getExitPointName());
    }

    public ExitCallInfo2(AbstractExitCallMonitor monitor) {
        this(monitor, monitor.getExitPointType(), monitor.getExitPointName());
    }

    private ExitCallInfo2(Object creator, TransactionExitPointType exitPointType, String exitPointName) {
        this.creator = creator;
        this.exitPointType = exitPointType;
        this.exitPointName = exitPointName;
        // A null exit point type is never timed in nanoseconds.
        this.nanoTimed = exitPointType != null && ExecutionUtil.isNanoTimed(exitPointType);
        this.startCpuNanos = cpuNanos();
        final ThreadInfo info = threadInfo();
        // -1 marks contention monitoring as off at the start, and markExit then skips blocked and
        // queue time.
        this.startBlockedMillis = info != null ? info.getBlockedTime() : -1L;
        this.startWaitedMillis = info != null ? info.getWaitedTime() : -1L;
        // The start time is read last, so reading cpu and thread info is not counted in the call's
        // time.
        this.startNanos = System.nanoTime();
    }

    /**
     * -1 when thread cpu time is unsupported or disabled.
     */
    private static long cpuNanos() {
        return THREADS.isCurrentThreadCpuTimeSupported() && THREADS.isThreadCpuTimeEnabled()
                ? THREADS.getCurrentThreadCpuTime() : -1L;
    }

    private static ThreadInfo threadInfo() {
        return THREADS.isThreadContentionMonitoringSupported() && THREADS.isThreadContentionMonitoringEnabled()
                ? THREADS.getThreadInfo(Thread.currentThread().getId()) : null;
    }

    public boolean isCreatedBy(AbstractExitCallMonitor monitor) {
        return creator == monitor;
    }

    /**
     * @return whether the state that an interceptor handed back at the start of a call is this exit call, that is,
     *         whether that interceptor opened it and so is the one to close it
     */
    public boolean tryClaim(Object state) {
        // Identity, not equals: only the very object handed out claims the call.
        return state == this;
    }

    /**
     * @return whether the exit call was opened on the given object
     */
    public boolean matches(Object object) {
        // A null object never matches, even while the target is null.
        return object != null && object == target;
    }

    public void setTarget(Object target, String methodDescriptor) {
        this.target = target;
        this.methodDescriptor = methodDescriptor;
    }

    /**
     * @return the name of the method that opened the call
     */
    public String getMethodDescriptor() {
        return methodDescriptor;
    }

    /**
     * @return whether the outgoing correlation header names the method that opened the call
     */
    public boolean isAddMethodName() {
        return addMethodName;
    }

    public boolean isCorrelationDisabled() {
        return correlationDisabled;
    }

    /**
     * Stops the clock of the call and takes the thread's cpu, blocked and waited time spent in it.
     */
    public void markExit() {
        // The end time is read first, so the cpu and contention reads that follow are not counted
        // in the duration.
        endNanos = System.nanoTime();
        if (startCpuNanos >= 0L) {
            final long cpu = cpuNanos();
            if (cpu >= 0L) {
                // Nanoseconds become milliseconds, truncated: 3500000 ns gives 3 ms. This stays 0
                // unless cpu time was readable both at start and at exit.
                cpuTime = (cpu - startCpuNanos) / 1000000L;
            }
        }
        // Thread info may still be null at exit, and then blocked and queue time stay 0.
        final ThreadInfo info = startBlockedMillis >= 0L ? threadInfo() : null;
        if (info != null) {
            // Both are clamped at zero. The waited time goes into queueTime, while waitTime holds
            // only socket time.
            blockTime = Math.max(0L, info.getBlockedTime() - startBlockedMillis);
            queueTime = Math.max(0L, info.getWaitedTime() - startWaitedMillis);
        }
    }

    private long elapsedNanos() {
        // An endNanos of 0 means the call is not marked yet, so an open call reports its time so
        // far.
        return (endNanos != 0L ? endNanos : System.nanoTime()) - startNanos;
    }

    /**
     * @return the time the call took, in nanoseconds when its exit point type is timed in nanoseconds, else in
     *         milliseconds
     */
    public int getTimeTaken() {
        // Nanosecond spans are capped at Integer.MAX_VALUE, about 2.1 s. A 2.5 s call gives
        // 2147483647.
        return nanoTimed ? (int) Math.min(Integer.MAX_VALUE, elapsedNanos()) : getTimeTakenInMillis();
    }

    public int getTimeTakenInMillis() {
        // Truncated: 1999999 ns gives 1 ms.
        return (int) (elapsedNanos() / 1000000L);
    }

    public boolean isNanoTimed() {
        return nanoTimed;
    }

    public long getCpuTime() {
        return cpuTime;
    }

    public long getBlockTime() {
        return blockTime;
    }

    public long getQueueTime() {
        return queueTime;
    }

    /**
     * @return the milliseconds the call spent reading and writing its socket
     */
    public long getWaitTime() {
        return waitTime;
    }

    public long getBytesIn() {
        return bytesIn;
    }

    public long getBytesOut() {
        return bytesOut;
    }

    /**
     * Adds to the running totals with no lock.
     */
    public void addBytesRead(long bytes, long millis) {
        bytesIn += bytes;
        waitTime += millis;
    }

    public void addBytesWritten(long bytes, long millis) {
        bytesOut += bytes;
        waitTime += millis;
    }

    public TransactionExitPointType getExitPointType() {
        return exitPointType;
    }

    public String getExitPointName() {
        return exitPointName;
    }

    public void setExitPointName(String exitPointName) {
        this.exitPointName = exitPointName;
    }

    public boolean isCustomActivity() {
        return exitPointType == TransactionExitPointType.CUSTOM;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * @return the id of the backend the call was resolved to, or null while it is not resolved
     */
    public String getExitCallId() {
        return exitCallId;
    }

    /**
     * setBackend and setCachedBackend write the same field.
     */
    public void setBackend(String backendId) {
        this.exitCallId = backendId;
    }

    public void setCachedBackend(String backendId) {
        this.exitCallId = backendId;
    }

    /**
     * The backend id also becomes the details, which then take precedence in getDetails.
     */
    public void setResolvedDetails(String backendId) {
        this.exitCallId = backendId;
        this.details = backendId;
    }

    public void setResolvedBackend(String componentId) {
        this.toComponentId = componentId;
    }

    public String getToComponentId() {
        return toComponentId;
    }

    public void setToComponentId(String toComponentId) {
        this.toComponentId = toComponentId;
    }

    public String getResolvedComponentId() {
        return toComponentId;
    }

    /**
     * @return the key the call is aggregated under: its backend
     */
    public String getKey() {
        return exitCallId;
    }

    /**
     * @return the component the backend resolved to, which takes precedence over the key when it is known
     */
    public String getSubKey() {
        return toComponentId;
    }

    public String getDetails() {
        // Precedence: explicit details, then the transport URL, then the backend info's display
        // name. Null when none is set.
        if (details != null) {
            return details;
        }
        return transportUrl != null ? transportUrl : (backendInfo != null ? backendInfo.getDisplayName() : null);
    }

    /**
     * @return the text an error of the call is reported with: the exit point and the backend
     */
    public String getErrorContext() {
        final String details = getDetails();
        // Example: name JDBC and details db1 give "JDBC db1". A null name prints as "null".
        return details != null ? exitPointName + ' ' + details : exitPointName;
    }

    public void setTransportUrl(String transportUrl) {
        this.transportUrl = transportUrl;
    }

    public void setCachedExitCall(CachedExitCall cachedExitCall) {
        this.cachedExitCall = cachedExitCall;
    }

    /**
     * @return the identity of the backend when the call is not resolved yet
     */
    public ExitCallInfo getBackendInfo() {
        return backendInfo;
    }

    public void setBackendInfo(ExitCallInfo backendInfo) {
        this.backendInfo = backendInfo;
    }

    /**
     * @return the optional properties of the backend the call goes to, when it has any
     */
    public Map<String, String> getSecondaryBackend() {
        // Returns the info's own map, not a copy. Null both when there is no info and when it has
        // no optional properties.
        return backendInfo != null && !backendInfo.getOptionalProperties().isEmpty()
                ? backendInfo.getOptionalProperties() : null;
    }

    /**
     * @return the rule that named the call's backend
     */
    public ExitPointConfig getExitPointConfig() {
        return rule;
    }

    public void setExitPointConfig(ExitPointConfig rule) {
        this.rule = rule;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public ExitCallData getExitCallData() {
        return exitCallData;
    }

    public void setExitCallData(ExitCallData exitCallData) {
        this.exitCallData = exitCallData;
    }

    /**
     * @return whether the call was reported with its data already
     */
    public boolean wasReported() {
        // Setting the exit call data is what counts as reported.
        return exitCallData != null;
    }

    public List<SnapshotExitCall> getNestedAsyncCalls() {
        return nestedAsyncCalls;
    }

    public void setNestedAsyncCalls(List<SnapshotExitCall> nestedAsyncCalls) {
        this.nestedAsyncCalls = nestedAsyncCalls;
    }

    public void setHotspotIndex(short hotspotIndex) {
        this.hotspotIndex = hotspotIndex;
    }

    /**
     * @return whether the call runs inside another call that the hotspot recorder marked
     */
    public boolean isNested() {
        // The default -1 means not nested, and any index of 0 or more means nested.
        return hotspotIndex >= 0;
    }

    /**
     * @return whether the call passed the exit call filters: it has a backend, or a backend identity to resolve
     */
    public boolean isAccepted() {
        // Any one of the three is enough.
        return exitCallId != null || toComponentId != null || backendInfo != null;
    }

    /**
     * @return whether the call's time is reported: calls reported under an overflow backend are not
     */
    public boolean isTracked() {
        // This is always the opposite of isExcluded: both follow the overflowed flag.
        return !overflowed;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setOverflowed(boolean overflowed) {
        this.overflowed = overflowed;
    }

    public boolean isDeferred() {
        return deferred;
    }

    public boolean isForced() {
        return forced;
    }

    public boolean isSnapshotStarted() {
        return snapshotStarted;
    }

    public void setSnapshotStarted(boolean snapshotStarted) {
        this.snapshotStarted = snapshotStarted;
    }

    public void setSnapshotResumed(boolean snapshotResumed) {
        this.snapshotResumed = snapshotResumed;
    }

    public boolean isSnapshotRestricted() {
        return snapshotRestricted;
    }

    public String getExitPointSubtype() {
        return backendInfo != null ? backendInfo.getExitPointSubtype() : null;
    }

    public int getDuration() {
        return getTimeTakenInMillis();
    }

    public String getBackendKey() {
        return getKey();
    }

    /**
     * @return the component the backend resolved to, as a number (0 while unknown)
     */
    public int getComponentId() {
        return StringUtil.toIntOrDefault(toComponentId, 0);
    }

    /**
     * @return the cached exit call that this call is reported through, if any
     */
    public CachedExitCall getLinkedContext() {
        return cachedExitCall;
    }

    /**
     * @return whether the call is left out of the usage statistics: it went to an overflow backend
     */
    public boolean isExcluded() {
        return overflowed;
    }

    /**
     * @return the calls made inside this one, null when none
     */
    public List<ExitCallInfo2> getChildren() {
        return children;
    }

    public ErrorRecord getErrorRecord() {
        return errorRecord;
    }

    public void setErrorRecord(ErrorRecord errorRecord) {
        this.errorRecord = errorRecord;
    }

    /**
     * @return the id of the thread that made the call
     */
    public long getCallStackInfo() {
        return threadId;
    }

    public void setCallStack(CallStackSnapshot callStack) {
        this.callStack = callStack;
    }

    /**
     * Marks that the call was recorded in the snapshot of its transaction.
     */
    public void setRecorded(boolean recorded) {
        this.recorded = recorded;
    }

    @Override
    public String toString() {
        return exitPointType + " " + exitPointName + " backend=" + exitCallId + " component=" + toComponentId
                + (backendInfo != null ? " info=" + backendInfo : "");
    }
}
