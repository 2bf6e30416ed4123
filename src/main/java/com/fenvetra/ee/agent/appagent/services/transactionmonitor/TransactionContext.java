/*
 * Declares what a business transaction running on a thread offers to the interceptors, which reach
 * it through TransactionMonitorService.getInstance().getCurrentContext(). Its abstract methods
 * cover identity and naming, lifecycle flags, correlation with other tiers, exit calls and their
 * sequence numbers, socket counters, stack capture settings and snapshot control. createStarter is
 * its one default method, and it builds a TransactionStarter by reflection.
 * StreamWrapperInterceptor shows the usual path: it reads the current context, takes its exit
 * call, and does nothing when either is null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionStarter;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotOptions;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotPolicy2;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotProperties;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CorrelationHeaderInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CrossAppBreadCrumb;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThresholdVerdict;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionCompletionListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.CompositeMetric;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ExitCallTracker;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.util.spi.TimeTracker;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The business transaction that runs on a thread: its identity, its exit calls, its correlation and its snapshot.
 */
public interface TransactionContext extends TransactionContext5 {

    /**
     * A numeric id that sits beside the String from getTransactionId. Implementations must supply
     * both, and nothing in this interface derives one from the other.
     */
    long getId();

    String getName();

    String getTransactionId();

    String getTransactionName();

    String getDisplayName();

    String getDescription();

    Thread getThread();

    /**
     * Because a setter exists, the thread a context reports may change after creation, so code
     * should read getThread again rather than cache it.
     */
    void setThread(Thread thread);

    int getThreadSwitchCount();

    boolean isActive();

    void activate();

    boolean isPending();

    boolean isClosed();

    boolean isFlagged();

    boolean isEntryPoint();

    boolean isContinuing();

    boolean isContinuingTransaction();

    boolean isNewTransaction();

    boolean isAsyncEntry();

    boolean isAsyncTransaction();

    boolean isRemoteRequest();

    boolean isInternal();

    boolean isExcluded();

    boolean isIgnored();

    boolean isExcludedFromAggregation();

    boolean isAggregationSuppressed();

    boolean shouldRecordMetrics();

    boolean useMetaDataUrl();

    /**
     * None of these flag setters has a getter declared in this interface, so reading the flags
     * back needs the implementing class or the TransactionContext5 supertype.
     */
    void setMuted(boolean muted);

    void setInflight(boolean inflight);

    void setTimeoutFlag(boolean timeoutFlag);

    void setTimerFlag(boolean timerFlag);

    void setFailOnError(boolean failOnError);

    void setDataCollectionEnabled(boolean enabled);

    void setCurrentBusinessTransactionName(String name);

    /**
     * Three abstract accessors return a TransactionInfo under different names. Each implementation
     * decides whether they hand back the same object.
     */
    TransactionInfo getTransactionInfo();

    TransactionInfo getBusinessTransaction();

    TransactionInfo getTransaction();

    TransactionContext getTransactionContext();

    /**
     * This returns the wider TransactionContext5 supertype, while getTransactionContext returns
     * this interface's own type.
     */
    TransactionContext5 getRequestContext();

    InterceptorState getInterceptorState();

    HttpRequest getHttpRequest();

    TransactionCompletionListener getCompletionListener();

    CorrelationContext getCorrelationContext();

    void setCorrelationContext(CorrelationContext correlationContext);

    EUMRequestContext getEumContext();

    RequestUserExperience getStatus();

    ThresholdVerdict getResponseTimeInfo();

    void setVerdict(ThresholdVerdict verdict);

    void setUserExperience(RequestUserExperience userExperience);

    void addViolation(String violation);

    boolean hasError();

    String getErrorReason();

    boolean hasErrors();

    Collection<ErrorRecord> getErrors();

    TransactionCompletionListener getErrorInfo();

    CrossAppBreadCrumb getTransactionData();

    /**
     * createErrorRecord takes three strings and returns an ErrorRecord. setErrorRecord is a
     * separate call that accepts such a record.
     */
    ErrorRecord createErrorRecord(String invocableId, String tag, String severity);

    void setErrorRecord(ErrorRecord errorRecord);

    String getEntryPointName();

    void setEntryPointName(String entryPointName);

    void setEntryPointSignature(String entryPointSignature);

    Object getEntryPoint();

    void setBusinessTransactionId(String businessTransactionId);

    String getBtxnId();

    void setBtxnId(String btxnId);

    boolean isBtxnIdSuppressed();

    void setRequestId(long requestId);

    /**
     * getRequestGUID and getRequestGuid differ only in letter case. Java treats them as two
     * methods, so every implementation must provide both.
     */
    String getRequestGUID();

    String getRequestGuid();

    void setRequestGUID(String requestGUID);

    String getGuid();

    void setSnapshotGUID(String snapshotGUID);

    void setSoapAction(String soapAction);

    Map getBusinessData();

    List<BackendRule> getBackendRules();

    boolean hasBackendRules();

    List<BackendRule> getBackendRuleChain();

    List getCallChain();

    void setCorrelationLinks(List<BackendRule> correlationLinks);

    boolean isCrossApp();

    void setCrossApp(boolean crossApp);

    boolean isCrossAppSuppressed();

    boolean isLinkTransaction();

    void setLinkTransaction(boolean linkTransaction);

    void setCorrelated(boolean correlated);

    void setCorrelationConfig(String correlationConfig);

    void setTimestampCorrelation(boolean timestampCorrelation);

    void setForceMethodIdentifier(boolean forceMethodIdentifier);

    void setIncomingHeader(String incomingHeader);

    CorrelationHeaderInfo getHeaderInfo();

    void setHeaderInfo(CorrelationHeaderInfo headerInfo);

    String getCorrelationId();

    /**
     * The properties that the interceptors attach to this transaction, by name.
     */
    Map<String, Object> getAttributes();

    /**
     * Adds one exit call to the metric, through this transaction's sums until it ends.
     */
    void recordExitCall(boolean calculateResponseMetrics, boolean error, CompositeMetric metric, int value);

    /**
     * Records the time an info point of the transaction took, for its snapshot.
     */
    void addInfoPoint(String name, int durationMillis);

    String getCorrelationData();

    String getCorrelationValue();

    String getCorrelationString();

    Object getCorrelation();

    Object getSegmentInfo();

    Object getSequenceInfo();

    int getSequence();

    int getSequenceCounter();

    int getSequenceNumber();

    int getSequenceIndex();

    int getCallSequence();

    String getSequenceIdPrefix();

    String getSequencePrefix();

    void setExitCallSequence(String exitCallSequence);

    /**
     * Keeps the sequence id that the incoming correlation header gave this transaction.
     */
    void setIncomingSequenceId(String incomingSequenceId);

    /**
     * Sets the time the transaction took, in milliseconds, when it is ended from outside the thread it ran on.
     */
    void setElapsed(long elapsed);

    /**
     * StreamWrapperInterceptor reads this on the current context and adds the bytes written and
     * the elapsed milliseconds to the exit call it gets. When this returns null, the written bytes
     * are not recorded anywhere.
     */
    ExitCallInfo2 getExitCallInfo();

    void setExitCallInfo(ExitCallInfo2 exitCallInfo);

    /**
     * This also returns an ExitCallInfo2, but the stream wrapper interceptor reads getExitCallInfo
     * and not this method.
     */
    ExitCallInfo2 getCurrentExitCall();

    Object getExitContext();

    ExitCallRecord getExitCallRecord();

    ExitCallTracker getExitCallTracker();

    int getExitCallCount();

    List<SnapshotExitCall> getExitCalls();

    List<SnapshotExitCall> getPendingExitCalls();

    /**
     * createExitCall and createSnapshotCall have the same shape: each takes a finished flag and
     * returns a SnapshotExitCall.
     */
    SnapshotExitCall createExitCall(boolean finished);

    SnapshotExitCall createSnapshotCall(boolean finished);

    void addSnapshotCall(SnapshotExitCall exitCall);

    void addAsyncExitCall(SnapshotExitCall exitCall);

    boolean isAsyncExitReported();

    void markExitCallReported();

    void finishSnapshot();

    void finishExit(boolean failed, TransactionContext transactionContext);

    BusinessTransaction getCurrentComponent();

    Object getReportingContext();

    TimeTracker getTiming();

    long getTimingKey();

    String getTimingStart();

    boolean hasSocketMetrics();

    /**
     * Six long counters follow, a count, a time and a byte total for each of read and write.
     * hasSocketMetrics is a separate query beside them.
     */
    long getSocketReadCount();

    long getSocketReadTime();

    long getSocketReadBytes();

    long getSocketWriteCount();

    long getSocketWriteTime();

    long getSocketWriteBytes();

    Thread getStackThread();

    int getMaxStackDepth();

    Object getStackFilter();

    int getSkipFrames();

    Object getStackOptions();

    /**
     * These parameters are those of AbstractInterceptor.onMethodEnd without the leading state
     * argument, so a caller can pass its own arguments straight through after dropping the state.
     */
    void onMethodEnd(Object invokedObject, String className, String methodName, Object[] params, Throwable thrown,
                     Object returnValue, int operationId);

    boolean isSnapshotEnabled();

    void setSnapshotEnabled(boolean snapshotEnabled);

    boolean isSnapshotting();

    boolean isSnapshotRequested();

    boolean isSnapshotRequestedUpstream();

    boolean isSnapshotLimitReached();

    boolean isInflightSlowSession();

    boolean isCollectExitCalls();

    boolean hasSnapshot();

    SnapshotProperties getSnapshot();

    SnapshotProperties createSnapshot(String policyName, String policyData, SnapshotPolicy2 policy);

    /**
     * This overload adds a SnapshotOptions to the three arguments of the one above.
     */
    SnapshotProperties createSnapshot(String policyName, String policyData, SnapshotPolicy2 policy,
                                      SnapshotOptions options);

    void setSnapshot(SnapshotProperties snapshot);

    String getSnapshotPrefix();

    void setSnapshotReason(String snapshotReason);

    boolean isAborted();

    SnapshotProperties getSnapshotProperties();

    boolean hasSnapshotKey();

    String getSnapshotKey();

    String getSlowSessionData();

    void setScheduledPolicy(String snapshotKey);

    void setScheduleId(String scheduleId);

    void setSnapshotStarted(boolean snapshotStarted);

    void setScheduledSnapshot(boolean scheduledSnapshot);

    void setForceSnapshot(boolean forceSnapshot);

    void setSnapshotConfiguration(String snapshotConfiguration);

    void setSnapshotType(String snapshotType);

    void setSnapshotExcludes(String snapshotExcludes);

    void setCaptureRequested(boolean captureRequested);

    void setInstantSnapshot(boolean instantSnapshot);

    void setInstantSnapshotStarted(boolean instantSnapshotStarted);

    void setInstantSnapshotFailed(boolean instantSnapshotFailed);

    Object getStallEvent();

    void setStallDescription(String stallDescription);

    void setStallMessage(String stallMessage);

    /**
     * @return a new starter of the given kind for a transaction that this context starts at an entry point
     */
    default TransactionStarter createStarter(Class<? extends TransactionStarter> starterType) {
        // Only a no-argument constructor is looked up, and it may be non-public. If that
        // constructor cannot be reached, or the type is abstract or lacks one, newInstance or the
        // lookup throws, and the catch below handles it. An exception thrown by the constructor
        // arrives wrapped in InvocationTargetException.
        try {
            return starterType.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // Every checked or runtime failure becomes an IllegalStateException whose message is
            // the starter's class name and whose cause is the original exception. A null
            // starterType also ends in a NullPointerException here, because getName is called on
            // it.
            throw new IllegalStateException(starterType.getName(), e);
        }
    }
}
