/*
 * Holds the state of one monitored transaction: its naming, snapshot setup, error tracking,
 * correlation data, socket I/O totals and metric accumulators. The constructor binds the context
 * to a TransactionInfo and a thread, registers it with the shared tracker when tracing is
 * requested, and stamps the creation time. Whether the context counts as tracing is derived from
 * the entered and enabled flags through updateTracing, which keeps the global ActiveTraceCounter
 * in step. Many request-level accessors go to the calling thread's current TransactionContext5,
 * found through the InvocationContext, and fall back to null, zero or doing nothing when that
 * context is missing. Deferred actions, cached exit calls, error entries and usage recording are
 * handed to baseContext, inherited from TransactionBase. Metric values collect in per-metric
 * accumulators until flushMetrics pushes them on.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotOptions;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotPolicy2;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotProperties;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CallMetricAccumulator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationTimer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BciInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ExitCallTracker;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionKey;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.util.javaspecific.SystemClock;
import com.fenvetra.ee.util.spi.TimeTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricAccumulator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.CompositeMetric;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMRequestContext;
import com.fenvetra.ee.agent.util.ActiveTraceCounter;
import com.fenvetra.ee.agent.util.DebugProfiler;
import com.fenvetra.ee.agent.util.IdGenerator;
import com.fenvetra.ee.agent.util.RuntimeInfo;
import com.fenvetra.ee.agent.util.Samplable;
import com.fenvetra.ee.agent.util.StackTraceCapture;
import com.fenvetra.ee.agent.util.TimingStats;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.AsyncExitPointRegistry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Identity comes from the generated id rather than from names or state, so equals and hashCode
 * stay stable while the other fields change.
 */
public final class TransactionContext3 extends TransactionBase
        implements TransactionContext, Samplable
{
    /**
     * Assigned in the static initializer at the end of the class, under a name built by
     * decodeString.
     */
    private static final Logger logger;
    /**
     * Shared by all instances; each new context draws its next value into the id field while its
     * fields are being initialised.
     */
    private static IdGenerator idSource;
    public static volatile boolean toggleFlag;

    /**
     * The TransactionInfo given at construction. getTransactionInfo falls back to it whenever the
     * transactionInfo override is null.
     */
    private final TransactionInfo info;
    private TransactionInfo linkedInfo;
    /**
     * Created in the constructor with this context, and replaceable through the setter. All error
     * queries (hasErrors, getErrors, getCompletionKey) read through it.
     */
    private TransactionCompletionListener completionListener;
    private TransactionContext parentContext;
    private String parentId;
    /**
     * Filled by addInterceptor and emptied by cleanup; the final reference means the list object
     * itself is never swapped.
     */
    private final List<BciInterceptor> interceptors = RuntimeInfo.newList();
    /**
     * Replaceable as a whole by setBackendRules. isUnresolved inspects its last element, and
     * getBackendRuleChain returns it when no correlation links are set.
     */
    private List<BackendRule> backendRules = RuntimeInfo.newList();
    private boolean forwarded;
    private boolean suspended;
    private boolean reportable;
    private RequestUserExperience userExperience;
    private boolean callerFlag;
    private String rawTransactionName;
    private boolean trackedFlag;
    /**
     * Together with entered, this decides through updateTracing whether the context is tracing; it
     * starts true, so a context is traced as soon as it is entered.
     */
    private volatile boolean enabled = true;
    private volatile boolean suppressed = false;
    private String sessionId;
    private String userKey;
    private ThresholdVerdict verdict;
    /**
     * Optional override of info; when set, getTransactionInfo, getBusinessTransaction and
     * getCurrentComponent use it instead.
     */
    private TransactionInfo transactionInfo;
    private String displayKey;
    /**
     * Set once in the constructor. startTime starts with the same value but can be moved by
     * setStartTime.
     */
    private final long creationTime;
    private long startTime;
    private String eumGuid;
    private boolean errorFlag;
    private boolean pending = false;
    private String statusText;
    private TransactionContext transactionContext;
    private boolean discardable;
    private boolean closed;
    private String errorMessage;
    private boolean interrupted = false;
    /**
     * Taken from idSource when the instance is created and narrowed to int. equals, hashCode,
     * getId and getTimingKey all rest on this value.
     */
    private final int id = (int) idSource.nextId();
    private boolean restored;
    private TransactionContext previousContext = null;
    /**
     * Running total changed only by addDepth, which may add negative amounts.
     */
    private int depth;
    private volatile boolean entered;
    /**
     * True exactly while the context is counted in ActiveTraceCounter; only updateTracing changes
     * it.
     */
    private volatile boolean tracing;
    private volatile boolean monitorFlag;
    private SnapshotProperties snapshot;
    /**
     * Shared by setCallRecord and setExitCallRecord. getTransactionName also fills it lazily when
     * call-record naming is on.
     */
    private ExitCallRecord callRecord;
    private long elapsed;
    private CallStackConfig callStackConfig;
    /**
     * Read once from the monitor service during class initialisation. It can be null, which the
     * constructor checks before registering.
     */
    private static TransactionTracker tracker;
    private boolean propagated;
    private boolean asyncFlag;
    private String baseName;
    private volatile EUMRequestContext eumContext;
    private TimingStats timingRecord;
    /**
     * The tracked read/write totals cover I/O seen while an exit call is current; the untracked
     * ones cover all other socket I/O. The public getters always report the sum of both.
     */
    private long readBytes;
    private long readMillis;
    private int readCalls;
    private long writeBytes;
    private long writeMillis;
    private int writeCalls;
    private long untrackedReadBytes;
    private long untrackedReadMillis;
    private int untrackedReadCalls;
    private long untrackedWriteBytes;
    private long untrackedWriteMillis;
    private int untrackedWriteCalls;
    /**
     * Nesting counters for socket reads and writes, moved only by the start/end methods below.
     */
    public int readDepth;
    public int writeDepth;
    private boolean sampled = true;
    private boolean relinked;
    private String pendingName;
    private String pendingKey;
    /**
     * Holds one accumulator per CompositeMetric. recordMetric replaces an accumulator when the
     * async mode of the values changes.
     */
    private final Map<CompositeMetric, MetricAccumulator> metricsByType = new HashMap();
    /**
     * Created on first use by getCallMetric; flushMetrics skips it while it is still null.
     */
    private HashMap<Long, CallMetricAccumulator> callMetrics;
    private boolean transactionFlag;
    private boolean unresolved;
    private StackTraceElement[] creationStack;
    private boolean active;
    private boolean muted;
    private boolean inflight;
    private boolean timeoutFlag;
    private boolean timerFlag;
    private boolean failOnError;
    private boolean dataCollectionEnabled = true;
    private String currentBusinessTransactionName;
    private CorrelationContext correlationContext;
    private List<String> violations;
    private ErrorRecord errorRecord;
    private String entryPointName;
    private String entryPointSignature;
    private long sourceId;
    private TransactionContext sourceContext;
    private String businessTransactionId;
    private String btxnId;
    private long requestId;
    private String requestGUID;
    private String snapshotGUID;
    private String soapAction;
    /**
     * Returned directly by getBusinessData, so callers change this map in place.
     */
    private final Map businessData = new HashMap();
    private List<BackendRule> correlationLinks;
    private boolean crossApp;
    private boolean linkTransaction;
    private boolean correlated;
    private String correlationConfig;
    private boolean timestampCorrelation;
    private boolean forceMethodIdentifier;
    private String incomingHeader;
    private CorrelationHeaderInfo headerInfo;
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    /**
     * Created on the first addInfoPoint; maps each name to the sum of its durations.
     */
    private Map<String, Integer> infoPoints;
    /**
     * Bumped by setExitCallInfo each time a different non-null exit call becomes current, so it
     * counts switches rather than calls.
     */
    private int sequenceCounter;
    private String exitCallSequence;
    private String incomingSequenceId;
    private ExitCallInfo2 exitCallInfo;
    /**
     * Async exit calls collected by addAsyncExitCall; getPendingExitCalls returns this same list,
     * not a copy.
     */
    private final List<SnapshotExitCall> asyncExitCalls = RuntimeInfo.newList();
    private boolean asyncExitReported;
    private boolean snapshotEnabled = true;
    private String snapshotKey;
    private String scheduleId;
    private boolean snapshotStarted;
    private boolean scheduledSnapshot;
    private boolean forceSnapshot;
    private String snapshotConfiguration;
    private String snapshotType;
    private String snapshotExcludes;
    private boolean captureRequested;
    private boolean instantSnapshot;
    private boolean instantSnapshotStarted;
    private boolean instantSnapshotFailed;
    private String stallDescription;
    private String stallMessage;
    private boolean fromExitCall;
    /**
     * getTime reads the startTime field at call time, so a later setStartTime changes what the
     * timer reports. now() uses the agent Clock, not the system clock.
     */
    private final TimeTracker timing = new SystemClock()
    {
        public long now()
        {
            return Clock.now();
        }

        public long getTime()
        {
            return startTime;
        }
    };
    private CrossAppBreadCrumb transactionData;
    private ExitCallTracker exitCallTracker;
    /**
     * Text fragments indexed by position and used in log messages, toString, toDebugString, and as
     * the property key in isDebugHeaderSet. Each is built once at class load by passing through
     * toXorChars and then decodeString. Its index order must match those uses.
     */
    private static final String[] strings = {decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars(""))};

    public TransactionContext3(TransactionInfo paramTransactionInfo)
    {
        // Binds the context to the calling thread, as StackTraceCapture reports it.
        this(paramTransactionInfo, StackTraceCapture.currentThread());
    }

    public TransactionContext3(TransactionInfo paramTransactionInfo, Thread thread)
    {
        // The thread goes to TransactionBase; getThread and getStackThread read it back from
        // there.
        super(thread);
        this.info = paramTransactionInfo;
        // The listener receives this before the constructor has finished, so it must not depend on
        // fields that are set further down.
        this.completionListener = new TransactionCompletionListener(this);
        setCallerFlag(paramTransactionInfo.isCaller());
        // Registration and setEntered come after info is assigned, because both read info.getId().
        // Field initialisers have already set enabled to true here, so setEntered(true) switches
        // tracing on and raises ActiveTraceCounter by one.
        if (paramTransactionInfo.isTracingRequested())
        {
            if (tracker != null) {
                tracker.register(this.info.getId());
            }
            setEntered(true);
        }
        // The creation stack is captured only when snapshot collection is on. Otherwise it stays
        // null, and toDebugString leaves that section out.
        if (SnapshotService2.isSnapshotCollectionEnabled()) {
            this.creationStack = StackTraceCapture.getStackTrace(Thread.currentThread());
        }
        DebugProfiler.getInstance().register(this);
        this.creationTime = Clock.now();
        this.startTime = this.creationTime;
    }

    public void setSampled(boolean paramBoolean)
    {
        this.sampled = paramBoolean;
    }

    public boolean isSampled()
    {
        return this.sampled;
    }

    /**
     * The flag can only be set while monitoring is enabled. A call made while monitoring is off
     * has no lasting effect.
     */
    public void markMonitored()
    {
        if (AgentRuntime.getInstance().isMonitoringEnabled()) {
            this.monitorFlag = true;
        }
    }

    public boolean isMonitored()
    {
        // Reading is gated too: a context marked earlier reports false while monitoring is off and
        // true again once monitoring returns.
        if (AgentRuntime.getInstance().isMonitoringEnabled()) {
            return this.monitorFlag;
        }
        return false;
    }

    public TransactionInfo getInfo()
    {
        return this.info;
    }

    public String getInfoLabel()
    {
        if (this.info != null) {
            return this.info.getName();
        }
        return null;
    }

    public TransactionCompletionListener getCompletionListener()
    {
        return this.completionListener;
    }

    public void setCompletionListener(TransactionCompletionListener paramTransactionCompletionListener)
    {
        this.completionListener = paramTransactionCompletionListener;
    }

    public void setBackendRules(List<BackendRule> paramList)
    {
        this.backendRules = paramList;
    }

    public boolean isForwarded()
    {
        return this.forwarded;
    }

    public void setForwarded(boolean paramBoolean)
    {
        this.forwarded = paramBoolean;
    }

    public boolean isSuspended()
    {
        return this.suspended;
    }

    public void setSuspended(boolean paramBoolean)
    {
        this.suspended = paramBoolean;
    }

    public SnapshotProperties createSnapshot(String policyName, String policyData, SnapshotPolicy2 paramSnapshotPolicy2)
    {
        return createSnapshot(policyName, policyData, paramSnapshotPolicy2, null);
    }

    /**
     * Builds a new SnapshotProperties but does not store it; a caller has to pass it to
     * setSnapshot for getSnapshot, isSnapshotting and finishSnapshot to see it.
     */
    public SnapshotProperties createSnapshot(String policyName, String policyData, SnapshotPolicy2 paramSnapshotPolicy2, SnapshotOptions paramSnapshotOptions)
    {
        String eumContextGuid = this.eumContext != null ? this.eumContext.getGuid() : null;
        InvocationContext localInvocationContext = TransactionMonitorService.getInstance().getInvocationContext();
        String invocationSessionId = null;
        String invocationSessionToken = null;
        // The session id and token are taken from the calling thread's invocation context only
        // when it reports session info; otherwise both stay null.
        if (localInvocationContext.hasSessionInfo())
        {
            invocationSessionId = localInvocationContext.getSessionId();
            invocationSessionToken = localInvocationContext.getSessionToken();
        }
        SnapshotProperties localSnapshotProperties = new SnapshotProperties(this, policyName, policyData, paramSnapshotPolicy2, paramSnapshotOptions, eumContextGuid, invocationSessionId);
        // The token is set only when present, so the snapshot keeps its own default when no
        // session info exists.
        if (invocationSessionToken != null) {
            localSnapshotProperties.setSessionToken(invocationSessionToken);
        }
        if (logger.isDebugEnabled()) {
            logger.debug(strings[17] + getInfo().getName() + strings[16] + getTransactionName() + strings[15] + eumContextGuid + "");
        }
        // Tells the EUM context which policy the snapshot was made under, with false as the second
        // argument.
        if (this.eumContext != null) {
            this.eumContext.setSnapshotPolicy(policyName, false);
        }
        return localSnapshotProperties;
    }

    public SnapshotProperties getSnapshot()
    {
        return this.snapshot;
    }

    public void setSnapshot(SnapshotProperties paramSnapshotProperties)
    {
        this.snapshot = paramSnapshotProperties;
    }

    public List<BackendRule> getBackendRules()
    {
        return this.backendRules;
    }

    /**
     * Despite its name, this reports whether the listener holds errors, not whether a listener
     * exists.
     */
    public boolean hasCompletionListener()
    {
        return this.completionListener.hasErrors();
    }

    /**
     * Returns the serialized error details when the listener holds errors, and null when it holds
     * none.
     */
    public String getCompletionKey()
    {
        if (this.completionListener.hasErrors()) {
            return this.completionListener.getErrorDetails().serialize();
        }
        return null;
    }

    public void setCallerFlag(boolean paramBoolean)
    {
        this.callerFlag = paramBoolean;
    }

    public boolean isCallerFlag()
    {
        return this.callerFlag;
    }

    public boolean containsError(ErrorRecord paramErrorRecord)
    {
        return getCompletionListener().getErrorDetails().contains(paramErrorRecord);
    }

    public Collection<ErrorRecord> getErrors()
    {
        // Returns null rather than an empty collection when no errors were recorded, so callers
        // must check for null.
        if (getCompletionListener().hasErrors()) {
            return getCompletionListener().getErrorDetails().getErrors();
        }
        return null;
    }

    public TransactionContext getParentContext()
    {
        return this.parentContext;
    }

    public void setParentContext(TransactionContext paramTransactionContext)
    {
        this.parentContext = paramTransactionContext;
    }

    /**
     * @return the id that the parent transaction is registered under, for a transaction that joined it
     */
    public String getParentId()
    {
        return this.parentId;
    }

    public void setParentId(String paramString)
    {
        this.parentId = paramString;
    }

    public void addInterceptor(BciInterceptor paramBciInterceptor)
    {
        this.interceptors.add(paramBciInterceptor);
    }

    /**
     * Drops the interceptors that were added to the transaction, once it ended.
     */
    public void cleanup()
    {
        this.interceptors.clear();
    }

    public String getRawTransactionName()
    {
        return this.rawTransactionName;
    }

    public void setRawTransactionName(String paramString)
    {
        this.rawTransactionName = paramString;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public void setEnabled(boolean paramBoolean)
    {
        this.enabled = paramBoolean;
        updateTracing();
    }

    public boolean isSuppressed()
    {
        return this.suppressed;
    }

    public void setSuppressed(boolean paramBoolean)
    {
        this.suppressed = paramBoolean;
    }

    public String getSessionId()
    {
        return this.sessionId;
    }

    public void setSessionId(String paramString)
    {
        this.sessionId = paramString;
    }

    public String getUserKey()
    {
        return this.userKey;
    }

    public boolean hasUserKey()
    {
        return this.userKey != null;
    }

    public void setUserKey(String paramString)
    {
        this.userKey = paramString;
    }

    public ThresholdVerdict getVerdict()
    {
        return this.verdict;
    }

    public void setVerdict(ThresholdVerdict paramThresholdVerdict)
    {
        this.verdict = paramThresholdVerdict;
    }

    public TransactionInfo getTransactionInfo()
    {
        return this.transactionInfo != null ? this.transactionInfo : this.info;
    }

    public void setTransactionInfo(TransactionInfo paramTransactionInfo)
    {
        this.transactionInfo = paramTransactionInfo;
        if (logger.isDebugEnabled()) {
            // Falls back to strings[12] for the text when the new info is null, so a cleared
            // override still logs.
            logger.debug(strings[13] + toString() + strings[14] + (paramTransactionInfo != null ? paramTransactionInfo.toString() : strings[12]));
        }
    }

    public String getTransactionName()
    {
        // Two naming modes, chosen by the static callRecordNaming flag. In call-record mode, the
        // first call creates the record through the name registry and each later call returns that
        // record's name.
        if (TransactionMonitorService.callRecordNaming)
        {
            if (this.callRecord == null) {
                this.callRecord = TransactionMonitorService.getNameRegistry().createCallRecord(this);
            }
            return this.callRecord.getName();
        }
        // In the other mode, the name registry resolves the name once and the result is cached in
        // rawTransactionName. Later calls return the cached value, and getRawTransactionName sees
        // it too.
        if (this.rawTransactionName == null) {
            this.rawTransactionName = TransactionMonitorService.getNameRegistry().resolveName(this);
        }
        return this.rawTransactionName;
    }

    public void setTransactionName(String paramString)
    {
        if (TransactionMonitorService.callRecordNaming)
        {
            // In call-record mode, the rename goes to the registry against the current call
            // record. The method returns there unless TransactionMonitor.continueFlow is set.
            TransactionMonitorService.getNameRegistry().renameCallRecord(this.callRecord, paramString, this);
            if (!TransactionMonitor.continueFlow) {
                return;
            }
        }
        // The registry is told of a rename only when an old name exists. The first naming just
        // stores the value. Example: null then "a" stores "a"; "a" then "b" reports a→b and stores
        // "b".
        if (this.rawTransactionName != null) {
            TransactionMonitorService.getNameRegistry().renameTransaction(this.rawTransactionName, paramString, this);
        }
        this.rawTransactionName = paramString;
    }

    public boolean isReportable()
    {
        return this.reportable;
    }

    public void setReportable(boolean paramBoolean)
    {
        this.reportable = paramBoolean;
    }

    public RequestUserExperience getUserExperience()
    {
        return this.userExperience;
    }

    public void setUserExperience(RequestUserExperience paramRequestUserExperience)
    {
        this.userExperience = paramRequestUserExperience;
    }

    public boolean hasEumGuid()
    {
        return this.eumGuid != null;
    }

    public void setEumGuid(String paramString)
    {
        this.eumGuid = paramString;
    }

    public String getEumGuid()
    {
        return this.eumGuid;
    }

    public boolean isErrorFlag()
    {
        return this.errorFlag;
    }

    public String getDisplayKey()
    {
        return this.displayKey;
    }

    public void setDisplayKey(String paramString)
    {
        // String.valueOf turns a null argument into the text "null", so once this setter runs,
        // getDisplayName no longer falls back to the info's display name.
        this.displayKey = String.valueOf(paramString);
    }

    public long getCreationTime()
    {
        return this.creationTime;
    }

    public void setErrorFlag(boolean paramBoolean)
    {
        this.errorFlag = paramBoolean;
    }

    public boolean isTracked()
    {
        return this.trackedFlag;
    }

    public void setTracked(boolean paramBoolean)
    {
        this.trackedFlag = paramBoolean;
    }

    public boolean isPending()
    {
        return this.pending;
    }

    public void setPending(boolean paramBoolean)
    {
        this.pending = paramBoolean;
    }

    public String getStatusText()
    {
        return this.statusText;
    }

    public void setStatusText(String paramString)
    {
        this.statusText = paramString;
    }

    public TransactionContext getContext()
    {
        return this.transactionContext;
    }

    public void setContext(TransactionContext paramTransactionContext)
    {
        this.transactionContext = paramTransactionContext;
    }

    public boolean isDiscardable()
    {
        return this.discardable;
    }

    public void setDiscardable(boolean paramBoolean)
    {
        this.discardable = paramBoolean;
    }

    public boolean isClosed()
    {
        return this.closed;
    }

    public void setClosed(boolean paramBoolean)
    {
        this.closed = paramBoolean;
    }

    public TransactionContext getTransactionContext()
    {
        // Returns the inherited baseContext, not the transactionContext field that getContext and
        // setContext use.
        return this.baseContext;
    }

    public String getErrorMessage()
    {
        return this.errorMessage;
    }

    public void setErrorMessage(String paramString)
    {
        this.errorMessage = paramString;
    }

    public TransactionContext getPreviousContext()
    {
        return this.previousContext;
    }

    public void setPreviousContext(TransactionContext paramTransactionContext)
    {
        this.previousContext = paramTransactionContext;
    }

    public boolean isRestored()
    {
        return this.restored;
    }

    public void setRestored(boolean paramBoolean)
    {
        this.restored = paramBoolean;
    }

    public boolean isInterrupted()
    {
        return this.interrupted;
    }

    public void setInterrupted(boolean paramBoolean)
    {
        this.interrupted = paramBoolean;
    }

    public void addDepth(int paramInt)
    {
        this.depth += paramInt;
    }

    public int getDepth()
    {
        return this.depth;
    }

    public void setEntered(boolean paramBoolean)
    {
        this.entered = paramBoolean;
        updateTracing();
    }

    public boolean isEntered()
    {
        return this.entered;
    }

    public boolean isTracing()
    {
        return this.tracing;
    }

    private void updateTracing()
    {
        // Keeps tracing equal to entered && enabled. The counter rises only on a false-to-true
        // change. Example: setEntered(true) with enabled true adds one; setEnabled(false) then
        // subtracts one; a second setEnabled(false) changes nothing.
        if ((this.entered) && (this.enabled) && (!this.tracing))
        {
            ActiveTraceCounter.increment();
            this.tracing = true;
            logger.debug(strings[19] + Long.toString(this.info.getId()) + strings[20] + Thread.currentThread().toString());
            if (!TransactionMonitor.continueFlow) {
                return;
            }
        }
        // The counter falls only when tracing was on and either flag is now off, so each context
        // is subtracted at most once for each time it was added.
        if ((this.tracing) && ((!this.entered) || (!this.enabled)))
        {
            logger.debug(strings[18] + Long.toString(this.info.getId()) + strings[20] + Thread.currentThread().toString());
            ActiveTraceCounter.decrement();
            this.tracing = false;
        }
    }

    @Override
    public boolean equals(Object paramObject)
    {
        if (this == paramObject) {
            return true;
        }
        // Requires the exact same class, then compares only the generated ids.
        if ((paramObject == null) || (getClass() != paramObject.getClass())) {
            return false;
        }
        TransactionContext3 localTransactionContext3 = (TransactionContext3)paramObject;
        return this.id == localTransactionContext3.id;
    }

    public ExitCallRecord getCallRecord()
    {
        return this.callRecord;
    }

    public void setCallRecord(ExitCallRecord paramExitCallRecord)
    {
        this.callRecord = paramExitCallRecord;
    }

    public long getElapsed()
    {
        return this.elapsed;
    }

    public void setElapsed(long paramLong)
    {
        this.elapsed = paramLong;
    }

    public String getCallStackStart()
    {
        // Without a configured CallStackConfig, the start and end values come from
        // CallStackConfig.DEFAULT, matching getCallStackConfig.
        if (this.callStackConfig != null) {
            return this.callStackConfig.getStart();
        }
        return CallStackConfig.DEFAULT.getStart();
    }

    public String getCallStackEnd()
    {
        if (this.callStackConfig != null) {
            return this.callStackConfig.getEnd();
        }
        return CallStackConfig.DEFAULT.getEnd();
    }

    public void setCallStackConfig(CallStackConfig paramCallStackConfig)
    {
        this.callStackConfig = paramCallStackConfig;
    }

    public CallStackConfig getCallStackConfig()
    {
        return this.callStackConfig != null ? this.callStackConfig : CallStackConfig.DEFAULT;
    }

    public boolean isDebugHeaderSet()
    {
        // Reads the flag from the calling thread's current request context. It is false when that
        // context or its properties are missing.
        TransactionContext5 localTransactionContext5 = TransactionMonitorService.getInstance().getInvocationContext().getCurrentContext();
        if ((localTransactionContext5 != null) && (localTransactionContext5.getProperties() != null))
        {
            String str = localTransactionContext5.getProperties().getProperty(strings[0]);
            // Boolean.parseBoolean accepts only "true", ignoring case: "TRUE" gives true, while
            // "yes" or "1" give false.
            return (str != null) && (Boolean.parseBoolean(str));
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return this.id;
    }

    public TransactionInfo getLinkedInfo()
    {
        return this.linkedInfo;
    }

    public void setLinkedInfo(TransactionInfo paramTransactionInfo)
    {
        this.linkedInfo = paramTransactionInfo;
    }

    public void setEumContext(EUMRequestContext paramEUMRequestContext)
    {
        this.eumContext = paramEUMRequestContext;
    }

    public EUMRequestContext getEumContext()
    {
        return this.eumContext;
    }

    @Override
    public String toString()
    {
        // Reads the continueFlow flag once, so the whole string is built under one value.
        boolean continueFlow = TransactionMonitor.continueFlow;
        StringBuilder localStringBuilder = new StringBuilder();
        String str;
        if (this.info != null)
        {
            str = strings[5] + this.info.getDescription();
            if (continueFlow) {
                str = "";
            }
        }
        else
        {
            str = "";
        }
        // Uses the rawTransactionName field directly rather than getTransactionName, so printing
        // never triggers name resolution or creates a call record. A null info appends as "null".
        localStringBuilder.append(strings[1]).append(strings[7] + this.info).append(str);
        if (this.rawTransactionName != null) {
            localStringBuilder.append(strings[9] + this.rawTransactionName);
        }
        if (getCurrentExitCall() != null)
        {
            localStringBuilder.append(strings[8] + getCurrentExitCall());
            if (continueFlow) {
                localStringBuilder.append(strings[11]);
            }
        }
        else
        {
            localStringBuilder.append(strings[11]);
        }
        // forwarded, suspended and errorFlag appear only when true, and errorMessage only when
        // set, which keeps the usual output short.
        if (this.forwarded) {
            localStringBuilder.append(strings[4] + this.forwarded);
        }
        if (this.suspended) {
            localStringBuilder.append(strings[3] + this.suspended);
        }
        if (this.errorFlag) {
            localStringBuilder.append(strings[2] + this.errorFlag);
        }
        if (this.errorMessage != null) {
            localStringBuilder.append(strings[6] + this.errorMessage);
        }
        // The identity hash tells apart two contexts whose other printed fields match.
        localStringBuilder.append(strings[10] + System.identityHashCode(this));
        localStringBuilder.append(']');
        return localStringBuilder.toString();
    }

    public boolean isPropagated()
    {
        return this.propagated;
    }

    public void setPropagated(boolean paramBoolean)
    {
        this.propagated = paramBoolean;
    }

    public boolean isAsyncFlag()
    {
        return this.asyncFlag;
    }

    public void setAsyncFlag(boolean paramBoolean)
    {
        this.asyncFlag = paramBoolean;
    }

    public String getBaseName()
    {
        return this.baseName;
    }

    public void setBaseName(String paramString)
    {
        this.baseName = paramString;
    }

    public TimingStats getTimingRecord()
    {
        return this.timingRecord;
    }

    public void recordTiming(long paramLong)
    {
        // The stats object is created on the first recorded value; getTimingRecord returns null
        // until then.
        if (null == this.timingRecord) {
            this.timingRecord = new TimingStats();
        }
        this.timingRecord.add(paramLong);
    }

    public void socketBytesRead(long bytes, long millis)
    {
        // Does nothing unless socket monitoring is enabled. When an exit call is current, the
        // bytes also go to that exit call. Example: 512 bytes in 3 ms with a current exit call
        // adds 512 to readBytes, 3 to readMillis and 1 to readCalls.
        if (TransactionMonitorService.isSocketMonitoringEnabled())
        {
            ExitCallInfo2 localExitCallContext2 = getCurrentExitCall();
            if (localExitCallContext2 != null)
            {
                localExitCallContext2.addBytesRead(bytes, millis);
                this.readBytes += bytes;
                this.readMillis += millis;
                this.readCalls += 1;
                // When continueFlow is false, the method returns here, so a tracked read is not
                // also added to the untracked totals.
                if (!TransactionMonitor.continueFlow) {
                    return;
                }
            }
            // Reads made while no exit call is current end up here. They still count in the totals
            // that getSocketReadBytes and the other getters report.
            this.untrackedReadBytes += bytes;
            this.untrackedReadMillis += millis;
            this.untrackedReadCalls += 1;
        }
    }

    public void socketBytesWritten(long bytes, long millis)
    {
        if (TransactionMonitorService.isSocketMonitoringEnabled())
        {
            // Same split as socketBytesRead: writes during an exit call are credited to that call
            // and to the tracked totals, and other writes go to the untracked totals.
            ExitCallInfo2 localExitCallContext2 = getCurrentExitCall();
            if (localExitCallContext2 != null)
            {
                localExitCallContext2.addBytesWritten(bytes, millis);
                this.writeBytes += bytes;
                this.writeMillis += millis;
                this.writeCalls += 1;
                if (!TransactionMonitor.continueFlow) {
                    return;
                }
            }
            this.untrackedWriteBytes += bytes;
            this.untrackedWriteMillis += millis;
            this.untrackedWriteCalls += 1;
        }
    }

    public long getSocketReadCount()
    {
        // Sums the tracked and untracked counts. Example: 2 reads during exit calls plus 1 outside
        // gives 3.
        return this.readCalls + this.untrackedReadCalls;
    }

    public long getSocketReadBytes()
    {
        return this.readBytes + this.untrackedReadBytes;
    }

    public long getSocketReadTime()
    {
        return this.readMillis + this.untrackedReadMillis;
    }

    public long getSocketWriteCount()
    {
        return this.writeCalls + this.untrackedWriteCalls;
    }

    public long getSocketWriteBytes()
    {
        return this.writeBytes + this.untrackedWriteBytes;
    }

    public long getSocketWriteTime()
    {
        return this.writeMillis + this.untrackedWriteMillis;
    }

    public int startOfSocketRead()
    {
        // Returns the depth after incrementing, so an outermost read gets 1 and nested reads get
        // higher values.
        return ++this.readDepth;
    }

    public int endOfSocketRead()
    {
        // Returns the depth after decrementing; the end of the outermost read returns 0.
        return --this.readDepth;
    }

    public int startOfSocketWrite()
    {
        return ++this.writeDepth;
    }

    public int endOfSocketWrite()
    {
        return --this.writeDepth;
    }

    public boolean hasSocketMetrics()
    {
        // True once any socket read or write was counted, whether or not an exit call was current.
        return this.readCalls + this.untrackedReadCalls + this.writeCalls + this.untrackedWriteCalls > 0;
    }

    public void recordMetric(boolean async, boolean error, CompositeMetric paramCompositeMetric, long paramLong)
    {
        MetricAccumulator localMetricAccumulator = this.metricsByType.get(paramCompositeMetric);
        // One accumulator holds values of only one async mode. If a value arrives in the other
        // mode, the old accumulator is flushed and replaced. Example: a sync value for metric M
        // creates a sync accumulator; a later async value for M flushes it and starts an async
        // one.
        if ((localMetricAccumulator != null) && (localMetricAccumulator.isAsync() != async))
        {
            localMetricAccumulator.flush();
            localMetricAccumulator = null;
        }
        if (localMetricAccumulator == null)
        {
            localMetricAccumulator = new MetricAccumulator(paramCompositeMetric, async);
            this.metricsByType.put(paramCompositeMetric, localMetricAccumulator);
        }
        localMetricAccumulator.record(paramLong, error);
    }

    public void recordCallMetric(boolean async, CallMetricAccumulator paramCallMetricAccumulator, long paramLong, boolean error)
    {
        // The async argument is not used; the value and error flag go straight to the given
        // accumulator.
        paramCallMetricAccumulator.record(paramLong, error);
    }

    public CallMetricAccumulator getCallMetric(long paramLong, boolean paramBoolean)
    {
        // Lazily creates the map, then returns the existing accumulator for the key or creates and
        // stores a new one. The boolean argument is not consulted.
        if (this.callMetrics == null) {
            this.callMetrics = new HashMap();
        }
        CallMetricAccumulator localCallMetricAccumulator = this.callMetrics.get(paramLong);
        if (localCallMetricAccumulator == null)
        {
            localCallMetricAccumulator = new CallMetricAccumulator();
            this.callMetrics.put(paramLong, localCallMetricAccumulator);
        }
        return localCallMetricAccumulator;
    }

    public boolean isTrackingEnabled()
    {
        return true;
    }

    public String toDebugString()
    {
        StringBuilder localStringBuilder = new StringBuilder(toString());
        // Adds the enabled and suppressed flags through the strings[22] format, which takes two
        // arguments in that order.
        localStringBuilder.append(String.format(strings[22], new Object[] { Boolean.toString(this.enabled), Boolean.toString(this.suppressed) }));
        if (this.snapshot != null) {
            localStringBuilder.append(strings[21]).append(this.snapshot.toString());
        }
        // The creation stack exists only when snapshot collection was enabled at construction.
        if (this.creationStack != null)
        {
            String str = StackTraceCapture.formatStackTrace(this.creationStack);
            localStringBuilder.append(strings[23]).append(str);
        }
        return localStringBuilder.toString();
    }

    public void flushMetrics()
    {
        // Call-metric accumulators are flushed through the same helper because
        // CallMetricAccumulator is a MetricAccumulator. Accumulators stay in their maps after
        // flushing.
        flushMetrics(this.metricsByType.values());
        if (this.callMetrics != null) {
            flushMetrics(this.callMetrics.values());
        }
    }

    private void flushMetrics(Collection<? extends MetricAccumulator> paramCollection)
    {
        for (MetricAccumulator localMetricAccumulator : paramCollection)
        {
            localMetricAccumulator.flush();
            if (TransactionMonitor.continueFlow) {
                break;
            }
        }
    }

    public boolean isRelinked()
    {
        return this.relinked;
    }

    public void setRelinked(boolean paramBoolean)
    {
        this.relinked = paramBoolean;
    }

    public String getPendingName()
    {
        return this.pendingName;
    }

    public void setPendingName(String paramString)
    {
        this.pendingName = paramString;
    }

    public String getPendingKey()
    {
        return this.pendingKey;
    }

    public void setPendingKey(String paramString)
    {
        this.pendingKey = paramString;
    }

    @Override
    public void setDeferredActions(List<DeferredEntry> paramList)
    {
        this.baseContext.setDeferredActions(paramList);
    }

    @Override
    public List<DeferredEntry> getDeferredActions()
    {
        return this.baseContext.getDeferredActions();
    }

    public boolean isTransactionFlag()
    {
        return this.transactionFlag;
    }

    public void setTransactionFlag(boolean paramBoolean)
    {
        this.transactionFlag = paramBoolean;
    }

    public boolean isUnresolved()
    {
        boolean bool = this.unresolved;
        // An explicit unresolved flag wins. Otherwise, a forwarded context with at least one
        // backend rule is decided by its last rule: the context is unresolved when that rule's
        // exit point type is not registered as async. A null rule or null type leaves the result
        // false.
        if ((!bool) && (this.forwarded) && (this.backendRules.size() >= 1))
        {
            BackendRule localBackendRule = this.backendRules.get(this.backendRules.size() - 1);
            if ((localBackendRule != null) && (localBackendRule.getExitPointType() != null)) {
                bool = !AsyncExitPointRegistry.isAsyncExitPoint(EnumUtils.nameOf(localBackendRule.getExitPointType(), localBackendRule.getExitPointType()));
            }
        }
        return bool;
    }

    public boolean isTimerFinished()
    {
        boolean bool = false;
        // True only when a call record exists, has a timer, and that timer reports finished.
        if (this.callRecord != null)
        {
            CorrelationTimer localCorrelationTimer = this.callRecord.getTimer();
            bool = (localCorrelationTimer != null) && (localCorrelationTimer.isFinished());
        }
        return bool;
    }

    public void setUnresolved(boolean paramBoolean)
    {
        this.unresolved = paramBoolean;
    }

    public long getId()
    {
        return this.id;
    }

    public String getName()
    {
        return getTransactionName();
    }

    public String getTransactionId()
    {
        // Prefers the explicit business transaction id. Otherwise it uses the info id as text,
        // which requires info to be non-null.
        return this.businessTransactionId != null ? this.businessTransactionId : String.valueOf(this.info.getId());
    }

    public String getDisplayName()
    {
        // Each of these getters prefers the explicitly set value and falls back to info-derived
        // text.
        return this.displayKey != null ? this.displayKey : this.info.getDisplayName();
    }

    public String getDescription()
    {
        return this.statusText != null ? this.statusText : getInfoLabel();
    }

    public boolean isActive()
    {
        // A closed context is never active, even after activate.
        return this.active && !this.closed;
    }

    public void activate()
    {
        // Activating also clears suspended, so a resumed context no longer reports itself as
        // suspended.
        this.active = true;
        this.suspended = false;
    }

    public boolean isFlagged()
    {
        return this.errorFlag;
    }

    public boolean isEntryPoint()
    {
        // Any context with a parent set counts as joined rather than as an entry point.
        return this.parentContext == null;
    }

    public boolean isContinuing()
    {
        // A context continues another transaction when it is marked correlated or carries an
        // incoming header.
        return this.correlated || this.incomingHeader != null;
    }

    public boolean isContinuingTransaction()
    {
        return isContinuing();
    }

    public boolean isNewTransaction()
    {
        return !isContinuing();
    }

    public boolean isAsyncEntry()
    {
        return this.asyncFlag && isEntryPoint();
    }

    public boolean isAsyncTransaction()
    {
        return this.asyncFlag;
    }

    public boolean isRemoteRequest()
    {
        return this.correlated || isContinuing();
    }

    public boolean isInternal()
    {
        return this.muted;
    }

    public boolean isExcluded()
    {
        return !this.enabled;
    }

    public boolean isIgnored()
    {
        // Ignored covers both cases: suppressed, or not enabled. isExcluded covers only the
        // second.
        return this.suppressed || !this.enabled;
    }

    public boolean isExcludedFromAggregation()
    {
        return !this.dataCollectionEnabled;
    }

    public boolean isAggregationSuppressed()
    {
        return this.suppressed;
    }

    public boolean shouldRecordMetrics()
    {
        // Metrics are recorded only when all four conditions hold: enabled, not suppressed, not
        // muted, and data collection on.
        return this.enabled && !this.suppressed && !this.muted && this.dataCollectionEnabled;
    }

    public boolean useMetaDataUrl()
    {
        return this.forceMethodIdentifier;
    }

    public void setMuted(boolean muted)
    {
        this.muted = muted;
    }

    public void setInflight(boolean inflight)
    {
        this.inflight = inflight;
    }

    public void setTimeoutFlag(boolean timeoutFlag)
    {
        this.timeoutFlag = timeoutFlag;
    }

    public void setTimerFlag(boolean timerFlag)
    {
        this.timerFlag = timerFlag;
    }

    public void setFailOnError(boolean failOnError)
    {
        this.failOnError = failOnError;
    }

    public void setDataCollectionEnabled(boolean enabled)
    {
        this.dataCollectionEnabled = enabled;
    }

    public void setCurrentBusinessTransactionName(String name)
    {
        this.currentBusinessTransactionName = name;
        // Goes through setTransactionName, so the name registry sees the rename just as it would
        // for a direct rename.
        setTransactionName(name);
    }

    public TransactionInfo getBusinessTransaction()
    {
        return getTransactionInfo();
    }

    public TransactionInfo getTransaction()
    {
        return getTransactionInfo();
    }

    public TransactionContext5 getRequestContext()
    {
        // Looks up the calling thread's invocation context on every call, so the answer depends on
        // which thread asks.
        return TransactionMonitorService.getInstance().getInvocationContext().getCurrentContext();
    }

    public InterceptorState getInterceptorState()
    {
        return TransactionMonitorService.getInstance().getInvocationContext();
    }

    public HttpRequest getHttpRequest()
    {
        // Null when the calling thread has no current request context.
        final TransactionContext5 requestContext = getRequestContext();
        return requestContext != null ? requestContext.getRequest() : null;
    }

    public CorrelationContext getCorrelationContext()
    {
        return this.correlationContext;
    }

    public void setCorrelationContext(CorrelationContext correlationContext)
    {
        this.correlationContext = correlationContext;
    }

    public RequestUserExperience getStatus()
    {
        return this.userExperience;
    }

    public ThresholdVerdict getResponseTimeInfo()
    {
        return this.verdict;
    }

    public void addViolation(String violation)
    {
        // The list is created on the first violation.
        if (this.violations == null) {
            this.violations = RuntimeInfo.newList();
        }
        this.violations.add(violation);
    }

    public boolean hasError()
    {
        // Covers both an explicit error flag and errors collected by the completion listener.
        return this.errorFlag || hasErrors();
    }

    public String getErrorReason()
    {
        return this.errorMessage;
    }

    public boolean hasErrors()
    {
        // Unlike hasCompletionListener and getCompletionKey, this checks the listener for null
        // first.
        return this.completionListener != null && this.completionListener.hasErrors();
    }

    public TransactionCompletionListener getErrorInfo()
    {
        return this.completionListener;
    }

    public CrossAppBreadCrumb getTransactionData()
    {
        return this.transactionData;
    }

    public void setTransactionData(CrossAppBreadCrumb transactionData)
    {
        this.transactionData = transactionData;
    }

    public ErrorRecord createErrorRecord(String invocableId, String tag, String severity)
    {
        return this.baseContext.createErrorEntry(invocableId, tag, severity);
    }

    public void setErrorRecord(ErrorRecord errorRecord)
    {
        this.errorRecord = errorRecord;
        // The error flag follows the record. Example: after setErrorFlag(true), calling
        // setErrorRecord(null) clears the flag again.
        this.errorFlag = errorRecord != null;
    }

    public String getEntryPointName()
    {
        return this.entryPointName;
    }

    public void setEntryPointName(String entryPointName)
    {
        this.entryPointName = entryPointName;
    }

    public void setEntryPointSignature(String entryPointSignature)
    {
        this.entryPointSignature = entryPointSignature;
    }

    public String getEntryPointSignature()
    {
        return this.entryPointSignature;
    }

    /**
     * The transaction, and its id, that made the exit call this transaction was created for.
     */
    public void setSourceId(long sourceId)
    {
        this.sourceId = sourceId;
    }

    public void setSourceContext(TransactionContext sourceContext)
    {
        this.sourceContext = sourceContext;
    }

    public Object getEntryPoint()
    {
        // The signature is preferred; the name is used only when no signature was set.
        return this.entryPointSignature != null ? this.entryPointSignature : this.entryPointName;
    }

    public void setBusinessTransactionId(String businessTransactionId)
    {
        this.businessTransactionId = businessTransactionId;
    }

    public String getBtxnId()
    {
        return this.btxnId;
    }

    public void setBtxnId(String btxnId)
    {
        this.btxnId = btxnId;
    }

    public boolean isBtxnIdSuppressed()
    {
        // Counts as suppressed when no id was assigned or when the whole context is suppressed.
        return this.btxnId == null || this.suppressed;
    }

    public void setRequestId(long requestId)
    {
        this.requestId = requestId;
    }

    public String getRequestGUID()
    {
        return this.requestGUID;
    }

    public String getRequestGuid()
    {
        return this.requestGUID;
    }

    public void setRequestGUID(String requestGUID)
    {
        this.requestGUID = requestGUID;
    }

    public String getGuid()
    {
        // A snapshot GUID, once set, takes precedence over the request GUID.
        return this.snapshotGUID != null ? this.snapshotGUID : this.requestGUID;
    }

    public void setSnapshotGUID(String snapshotGUID)
    {
        this.snapshotGUID = snapshotGUID;
    }

    public void setSoapAction(String soapAction)
    {
        this.soapAction = soapAction;
    }

    public Map getBusinessData()
    {
        return this.businessData;
    }

    public boolean hasBackendRules()
    {
        return this.backendRules != null && !this.backendRules.isEmpty();
    }

    public List<BackendRule> getBackendRuleChain()
    {
        // Correlation links, when set, replace the backend rules as the chain that is reported.
        return this.correlationLinks != null ? this.correlationLinks : this.backendRules;
    }

    public List getCallChain()
    {
        return getBackendRuleChain();
    }

    public void setCorrelationLinks(List<BackendRule> correlationLinks)
    {
        this.correlationLinks = correlationLinks;
    }

    public boolean isCrossApp()
    {
        return this.crossApp;
    }

    public void setCrossApp(boolean crossApp)
    {
        this.crossApp = crossApp;
    }

    public boolean isCrossAppSuppressed()
    {
        return this.crossApp && this.suppressed;
    }

    public boolean isLinkTransaction()
    {
        return this.linkTransaction;
    }

    public void setLinkTransaction(boolean linkTransaction)
    {
        this.linkTransaction = linkTransaction;
    }

    public void setCorrelated(boolean correlated)
    {
        this.correlated = correlated;
    }

    public void setCorrelationConfig(String correlationConfig)
    {
        this.correlationConfig = correlationConfig;
    }

    public void setTimestampCorrelation(boolean timestampCorrelation)
    {
        this.timestampCorrelation = timestampCorrelation;
    }

    public void setForceMethodIdentifier(boolean forceMethodIdentifier)
    {
        this.forceMethodIdentifier = forceMethodIdentifier;
    }

    public void setIncomingHeader(String incomingHeader)
    {
        this.incomingHeader = incomingHeader;
    }

    public CorrelationHeaderInfo getHeaderInfo()
    {
        return this.headerInfo;
    }

    public void setHeaderInfo(CorrelationHeaderInfo headerInfo)
    {
        this.headerInfo = headerInfo;
    }

    public String getCorrelationId()
    {
        return this.correlationContext != null ? this.correlationContext.getCorrelationId() : null;
    }

    public Map<String, Object> getAttributes()
    {
        return this.attributes;
    }

    public void recordExitCall(boolean calculateResponseMetrics, boolean error, CompositeMetric metric, int value)
    {
        recordMetric(calculateResponseMetrics, error, metric, value);
    }

    public void addInfoPoint(String name, int durationMillis)
    {
        if (this.infoPoints == null) {
            this.infoPoints = new HashMap<String, Integer>();
        }
        // Durations add up per name. Example: adding "db" with 5 and then with 7 stores 12.
        final Integer previous = this.infoPoints.get(name);
        this.infoPoints.put(name, previous != null ? previous + durationMillis : durationMillis);
    }

    public String getCorrelationData()
    {
        return this.incomingHeader;
    }

    public String getCorrelationValue()
    {
        return this.incomingHeader;
    }

    public String getCorrelationString()
    {
        return this.incomingHeader;
    }

    public Object getCorrelation()
    {
        return this.correlationContext;
    }

    public Object getSegmentInfo()
    {
        return this.headerInfo;
    }

    public Object getSequenceInfo()
    {
        return this.exitCallSequence;
    }

    public int getSequence()
    {
        return this.sequenceCounter;
    }

    public int getSequenceCounter()
    {
        return this.sequenceCounter;
    }

    public int getSequenceNumber()
    {
        return this.sequenceCounter;
    }

    public int getSequenceIndex()
    {
        return this.sequenceCounter;
    }

    public int getCallSequence()
    {
        return this.sequenceCounter;
    }

    public String getSequenceIdPrefix()
    {
        // Returns an empty string instead of null when no incoming sequence id was set.
        return this.incomingSequenceId != null ? this.incomingSequenceId : "";
    }

    public String getSequencePrefix()
    {
        // Falls back in order: the exit call sequence, then the incoming sequence id, then the
        // empty string.
        return this.exitCallSequence != null ? this.exitCallSequence : getSequenceIdPrefix();
    }

    public void setExitCallSequence(String exitCallSequence)
    {
        this.exitCallSequence = exitCallSequence;
    }

    public void setIncomingSequenceId(String incomingSequenceId)
    {
        this.incomingSequenceId = incomingSequenceId;
    }

    public ExitCallInfo2 getExitCallInfo()
    {
        return this.exitCallInfo;
    }

    public void setExitCallInfo(ExitCallInfo2 exitCallInfo)
    {
        // Only a switch to a different non-null exit call counts. Example: A gives 1, A again
        // stays 1, null stays 1, B gives 2, and A once more gives 3.
        if (exitCallInfo != null && exitCallInfo != this.exitCallInfo) {
            ++this.sequenceCounter;
        }
        this.exitCallInfo = exitCallInfo;
    }

    public ExitCallInfo2 getCurrentExitCall()
    {
        return this.exitCallInfo;
    }

    public Object getExitContext()
    {
        return this.baseContext.getActiveExitPoint();
    }

    public ExitCallRecord getExitCallRecord()
    {
        return this.callRecord;
    }

    public void setExitCallRecord(ExitCallRecord exitCallRecord)
    {
        this.callRecord = exitCallRecord;
    }

    public void setFromExitCall(boolean fromExitCall)
    {
        this.fromExitCall = fromExitCall;
    }

    public ExitCallTracker getExitCallTracker()
    {
        // The tracker is created on first use and then reused for the rest of the context's life.
        if (this.exitCallTracker == null) {
            this.exitCallTracker = new ExitCallTracker();
        }
        return this.exitCallTracker;
    }

    public int getExitCallCount()
    {
        // Counts the exit calls that the inherited getExitCalls returns, not the pending async
        // list.
        return getExitCalls().size();
    }

    public List<SnapshotExitCall> getPendingExitCalls()
    {
        return this.asyncExitCalls;
    }

    public SnapshotExitCall createExitCall(boolean finished)
    {
        // Both factory methods return the base context's cached exit call for the given finished
        // state.
        return this.baseContext.getCachedExitCall(finished);
    }

    public SnapshotExitCall createSnapshotCall(boolean finished)
    {
        return this.baseContext.getCachedExitCall(finished);
    }

    public void addSnapshotCall(SnapshotExitCall exitCall)
    {
        this.baseContext.recordExitCall(exitCall);
    }

    public void addAsyncExitCall(SnapshotExitCall exitCall)
    {
        this.asyncExitCalls.add(exitCall);
        // A new async exit call marks the list as not yet reported; markExitCallReported sets the
        // flag again once it has been sent.
        this.asyncExitReported = false;
    }

    public boolean isAsyncExitReported()
    {
        return this.asyncExitReported;
    }

    public void markExitCallReported()
    {
        this.asyncExitReported = true;
    }

    public void finishSnapshot()
    {
        // Does nothing when no snapshot was stored with setSnapshot.
        if (this.snapshot != null) {
            this.snapshot.complete();
        }
    }

    public void finishExit(boolean failed, TransactionContext transactionContext)
    {
        this.baseContext.recordUsage(failed, transactionContext);
    }

    public BusinessTransaction getCurrentComponent()
    {
        return getTransactionInfo().toBusinessTransaction();
    }

    public Object getReportingContext()
    {
        return this;
    }

    public TimeTracker getTiming()
    {
        return this.timing;
    }

    public long getTimingKey()
    {
        return this.id;
    }

    public String getTimingStart()
    {
        return Long.toString(this.creationTime);
    }

    public Thread getStackThread()
    {
        return getThread();
    }

    public int getMaxStackDepth()
    {
        return TransactionMonitorService.getInstance().getSnapshotService().getMaxStackDepth();
    }

    public Object getStackFilter()
    {
        return this.callStackConfig;
    }

    public int getSkipFrames()
    {
        return 0;
    }

    public Object getStackOptions()
    {
        return this.snapshot;
    }

    public void onMethodEnd(Object invokedObject, String className, String methodName, Object[] params, Throwable thrown,
                            Object returnValue, int operationId)
    {
        this.baseContext.logEvent(invokedObject, className, methodName, params, thrown, returnValue, operationId);
    }

    public boolean isSnapshotEnabled()
    {
        return this.snapshotEnabled;
    }

    public void setSnapshotEnabled(boolean snapshotEnabled)
    {
        this.snapshotEnabled = snapshotEnabled;
    }

    public boolean isSnapshotting()
    {
        return this.snapshot != null;
    }

    public boolean isSnapshotRequested()
    {
        // Any one of the four trigger flags is enough to count as a snapshot request.
        return this.forceSnapshot || this.captureRequested || this.scheduledSnapshot || this.instantSnapshot;
    }

    public boolean isSnapshotRequestedUpstream()
    {
        // Only a forced snapshot on a continuing transaction counts as requested from upstream.
        return isContinuing() && this.forceSnapshot;
    }

    public boolean isSnapshotLimitReached()
    {
        return !this.snapshotEnabled;
    }

    public boolean isInflightSlowSession()
    {
        return this.inflight;
    }

    public boolean isCollectExitCalls()
    {
        // Exit calls are collected once a snapshot is stored, or once setSnapshotStarted(true) was
        // called before that.
        return this.snapshot != null || this.snapshotStarted;
    }

    public boolean hasSnapshot()
    {
        return this.snapshot != null;
    }

    public String getSnapshotPrefix()
    {
        return this.snapshotType;
    }

    public boolean isAborted()
    {
        // Either an interrupt or a failed instant snapshot marks the context as aborted.
        return this.interrupted || this.instantSnapshotFailed;
    }

    public SnapshotProperties getSnapshotProperties()
    {
        return this.snapshot;
    }

    public boolean hasSnapshotKey()
    {
        return this.snapshotKey != null;
    }

    public String getSnapshotKey()
    {
        return this.snapshotKey;
    }

    public String getSlowSessionData()
    {
        return this.snapshotConfiguration;
    }

    public void setScheduledPolicy(String snapshotKey)
    {
        this.snapshotKey = snapshotKey;
    }

    public void setScheduleId(String scheduleId)
    {
        this.scheduleId = scheduleId;
    }

    public void setSnapshotStarted(boolean snapshotStarted)
    {
        this.snapshotStarted = snapshotStarted;
    }

    public void setScheduledSnapshot(boolean scheduledSnapshot)
    {
        this.scheduledSnapshot = scheduledSnapshot;
    }

    public void setForceSnapshot(boolean forceSnapshot)
    {
        this.forceSnapshot = forceSnapshot;
    }

    public void setSnapshotConfiguration(String snapshotConfiguration)
    {
        this.snapshotConfiguration = snapshotConfiguration;
    }

    public void setSnapshotType(String snapshotType)
    {
        this.snapshotType = snapshotType;
    }

    public void setSnapshotExcludes(String snapshotExcludes)
    {
        this.snapshotExcludes = snapshotExcludes;
    }

    public void setCaptureRequested(boolean captureRequested)
    {
        this.captureRequested = captureRequested;
    }

    public void setInstantSnapshot(boolean instantSnapshot)
    {
        this.instantSnapshot = instantSnapshot;
    }

    public void setInstantSnapshotStarted(boolean instantSnapshotStarted)
    {
        this.instantSnapshotStarted = instantSnapshotStarted;
    }

    public void setInstantSnapshotFailed(boolean instantSnapshotFailed)
    {
        this.instantSnapshotFailed = instantSnapshotFailed;
    }

    public Object getStallEvent()
    {
        // The stall message is preferred over the description.
        return this.stallMessage != null ? this.stallMessage : this.stallDescription;
    }

    public void setStallDescription(String stallDescription)
    {
        this.stallDescription = stallDescription;
    }

    public void setStallMessage(String stallMessage)
    {
        this.stallMessage = stallMessage;
    }

    public void setSnapshotReason(String snapshotReason)
    {
        // Does nothing when no snapshot is stored, so the reason is lost if it is given before
        // setSnapshot.
        if (this.snapshot != null) {
            this.snapshot.setTriggerReason(snapshotReason);
        }
    }

    /**
     * @return the request context of the thread that runs this transaction, which answers for its request
     */
    private TransactionContext5 requestContext()
    {
        // getRequestContext reads the calling thread's invocation context, so the result belongs
        // to whichever thread calls. The method also returns null when that context is this
        // object.
        final TransactionContext5 requestContext = getRequestContext();
        return requestContext != this ? requestContext : null;
    }

    public Object[] getPendingTraceObjects()
    {
        final List<DeferredEntry> pending = getDeferredActions();
        // Returns an empty array rather than null when no deferred actions exist.
        return pending != null ? pending.toArray() : new Object[0];
    }

    public int getStageId()
    {
        final TransactionContext5 requestContext = requestContext();
        // Each request-level getter below returns null, or 0 here, when requestContext() finds
        // nothing.
        return requestContext != null ? requestContext.getStageId() : 0;
    }

    public TransactionKey getTransactionKey()
    {
        final TransactionContext5 requestContext = requestContext();
        return requestContext != null ? requestContext.getTransactionKey() : null;
    }

    public TransactionDefinitionConfig getDefinitionConfig()
    {
        final TransactionContext5 requestContext = requestContext();
        return requestContext != null ? requestContext.getDefinitionConfig() : null;
    }

    public void setInterceptor(TransactionInterceptor interceptor)
    {
        final TransactionContext5 requestContext = requestContext();
        // Each request-level setter below does nothing when requestContext() finds nothing, so
        // values set from another thread may be dropped.
        if (requestContext != null) {
            requestContext.setInterceptor(interceptor);
        }
    }

    public void setOwner(AbstractTransactionInterceptor owner)
    {
        final TransactionContext5 requestContext = requestContext();
        if (requestContext != null) {
            requestContext.setOwner(owner);
        }
    }

    public void setMatchRule(ServletMatchRule matchRule)
    {
        final TransactionContext5 requestContext = requestContext();
        if (requestContext != null) {
            requestContext.setMatchRule(matchRule);
        }
    }

    public void setDiscovered(boolean discovered)
    {
        final TransactionContext5 requestContext = requestContext();
        if (requestContext != null) {
            requestContext.setDiscovered(discovered);
        }
    }

    public void setLoggingEnabled(boolean loggingEnabled)
    {
        final TransactionContext5 requestContext = requestContext();
        if (requestContext != null) {
            requestContext.setLoggingEnabled(loggingEnabled);
        }
    }

    public long getStartTime()
    {
        return this.startTime;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public Object getAffinity()
    {
        final TransactionContext5 requestContext = requestContext();
        return requestContext != null ? requestContext.getAffinity() : null;
    }

    public HttpRequest getRequest()
    {
        // Unlike the other request accessors, this goes through getHttpRequest, which does not
        // exclude the case where the current context is this object.
        return getHttpRequest();
    }

    public void setRequest(HttpRequest request)
    {
        final TransactionContext5 requestContext = requestContext();
        if (requestContext != null) {
            requestContext.setRequest(request);
        }
    }

    public Object getResponse()
    {
        final TransactionContext5 requestContext = requestContext();
        return requestContext != null ? requestContext.getResponse() : null;
    }

    public Object getHttpResponse()
    {
        final TransactionContext5 requestContext = requestContext();
        return requestContext != null ? requestContext.getHttpResponse() : null;
    }

    public Object getInvocationTarget()
    {
        final TransactionContext5 requestContext = requestContext();
        return requestContext != null ? requestContext.getInvocationTarget() : null;
    }

    public Object[] getInvocationArgs()
    {
        final TransactionContext5 requestContext = requestContext();
        return requestContext != null ? requestContext.getInvocationArgs() : null;
    }

    public Properties getProperties()
    {
        final TransactionContext5 requestContext = requestContext();
        return requestContext != null ? requestContext.getProperties() : null;
    }

    public boolean isInProgress()
    {
        return isActive();
    }

    public boolean isComplete()
    {
        return isClosed();
    }

    public boolean isCorrelated()
    {
        return this.correlated;
    }

    /**
     * @return whether the request that runs this transaction reports nothing; the transaction alone reports
     */
    public boolean isReportingDisabled()
    {
        final TransactionContext5 requestContext = requestContext();
        // False when there is no separate request context on the calling thread.
        return requestContext != null && requestContext.isReportingDisabled();
    }

    public boolean isTransactionContextUsed()
    {
        // True once the base context has recorded at least one hit.
        return this.baseContext.getHitCount() > 0;
    }

    private static char[] toXorChars(String paramString)
    {
        char[] arrayOfChar = paramString.toCharArray();
        // Only an array of exactly one character is changed; empty and longer inputs come back
        // unchanged.
        if (arrayOfChar.length > 0 && arrayOfChar.length < 2) {
            arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x3B));
        }
        return arrayOfChar;
    }

    // Reverses the repeating five-character XOR encoding of a string constant.
    private static String decodeString(char[] paramArrayOfChar)
    {
        int i = 0;
        char[] arrayOfChar = paramArrayOfChar;
        for (int j = paramArrayOfChar.length; j > i; i++) {
            // Each character is combined with a key character chosen by its position modulo 5,
            // working in place on the given array.
            arrayOfChar[i] = ((char)(arrayOfChar[i] ^ "@N\022\022;".charAt(i % 5)));
        }
        // Interning makes equal results share one String instance.
        return new String(arrayOfChar).intern();
    }

    static
    {
        // The logger name is produced by the same decodeString path as the entries in strings.
        logger = Logger.getLogger(decodeString(toXorChars("")));

        // Assigned here, before any instance can exist, because class initialisation finishes
        // before the first constructor runs.
        idSource = new IdGenerator();

        // Copied once when the class loads, so a tracker the service provides later is not picked
        // up here.
        tracker = TransactionMonitorService.getInstance().getTracker();
    }
}
