/*
 * Tracks outgoing calls made by instrumented methods, times them and reports them as exit calls of
 * the running transaction. onEnter runs before the intercepted method. It picks the current
 * transaction, or else the extension context, attaches an ExitCallInfo2 to it, may resolve the
 * callee's identity and may start a snapshot with correlation on the call. onExit reads that same
 * ExitCallInfo2 back from the context, and only the monitor that created it acts on it. It records
 * timing and errors through reportExitCall and the static dispatchExitCall, passes snapshot exit
 * calls to the snapshot service, and detaches the ExitCallInfo2 in its finally block. Subclasses
 * supply the exit point type, the enable switches and the identity lookup.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.ContextSource;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractBciService;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRuleRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMRequestContext;
import com.fenvetra.ee.agent.util.ExecutionUtil;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * Keeps no per-call state in its fields: each call's state lives on the ExitCallInfo2 stored in
 * the transaction context. The instance identity still matters, because the default
 * createExitCallContext records this monitor as creator and onExit compares against it.
 */
public abstract class AbstractExitCallMonitor extends AbstractBciService implements ExitCallMonitor {

    private static final Logger logger;
    /**
     * Captured once, when the instance is built; resolveExitCallId, logExitCall,
     * recordSnapshotExitCall and shouldSkipExitCall read these fields, so they keep the level that
     * was in force at construction.
     */
    private boolean debugEnabled = logger.isDebugEnabled();
    private boolean traceEnabled = logger.isTraceEnabled();
    /**
     * Sentinel for no custom exit point id; getDefaultId returns it unless overridden, and
     * hasDefaultId, reportCurrentExitCalls and dispatchExitCall compare against it.
     */
    protected static final long NO_ID = -1;

    // Message strings, decoded once at class initialization
    private static final String[] encryptedStrings = {
    		decodeString(toXorChars("")),	//#0
    		decodeString(toXorChars("")),	//#1
    		decodeString(toXorChars("")),	//#2
    		decodeString(toXorChars("")),	//#3
    		decodeString(toXorChars("")),	//#4
    		decodeString(toXorChars("")),	//#5
    		decodeString(toXorChars("")),	//#6
    		decodeString(toXorChars("")),	//#7
    		decodeString(toXorChars("")),	//#8
    		decodeString(toXorChars("")),	//#9
    		decodeString(toXorChars("")),	//#10
    		decodeString(toXorChars("")),	//#11
    		decodeString(toXorChars("")),	//#12
    		decodeString(toXorChars("")),	//#13
    		decodeString(toXorChars("")),	//#14
    		decodeString(toXorChars("")),	//#15
    		decodeString(toXorChars("")),	//#16
    		decodeString(toXorChars("")),	//#17
    		decodeString(toXorChars("")),	//#18
    		decodeString(toXorChars("")),	//#19
    		decodeString(toXorChars("")),	//#20
    		decodeString(toXorChars("")),	//#21
    		decodeString(toXorChars("")),	//#22
    		decodeString(toXorChars("")),	//#23
    		decodeString(toXorChars("")),	//#24
    		decodeString(toXorChars("")),	//#25
    		decodeString(toXorChars("")),	//#26
    		decodeString(toXorChars("")),	//#27
    		decodeString(toXorChars("")),	//#28
    		decodeString(toXorChars(""))};	//#29
    
    static {
        // Static initializers run in textual order, so the string table above is filled first; the
        // instance fields that query this logger run only at construction, after this block.
        logger = Logger.getLogger(decodeString(toXorChars("")));
    }

    /**
     * Called before the intercepted method runs. It returns early when there is no context, when
     * the exit point type is skipped, or when createExitCallContext declines. Otherwise it leaves
     * an ExitCallInfo2 on the context for onExit to find. Failures inside the try block are
     * logged, not rethrown.
     */
    @Override
    public void onEnter(MethodExecutionEnvironment executionEnvironment) {
        // These locals read the logger's current level on each call and shadow the fields of the
        // same names.
        boolean debugEnabled = logger.isDebugEnabled();
        boolean traceEnabled = logger.isTraceEnabled();
        if (traceEnabled) {
            logger.trace(encryptedStrings[6] + ((executionEnvironment != null) ? executionEnvironment.toString() : encryptedStrings[12]));
        }
        // The current transaction takes precedence; the extension context serves as the fallback
        // when calls happen outside a business transaction.
        TransactionContext currentTransaction = TransactionMonitorService.getContext().getCurrentTransaction();
        // If there is no active exit call / transaction, return
        TransactionContext txExtraContext = TransactionMonitorService.getContext().getExtensionContext();
        // With neither context there is nothing to attach an exit call to. Correlation can still
        // be put on the call when snapshots are enabled and the snapshot service is capturing a
        // call stack; handleStart then gets a null transaction, so injectCorrelation receives a
        // null correlation context.
        if (currentTransaction == null && txExtraContext == null) {
            if (isSnapshotEnabled() && TransactionMonitorService.getContext().getSnapshotService().isCallStackCapturing()) {
                    handleStart(executionEnvironment, null);
            }
            // See flushPendingData for the property and snapshot-only checks that gate the actual
            // flush.
            flushPendingData();
            return;
        }

        // Return if exit type is disabled
        if (shouldSkipExitCall(currentTransaction)) {
            // shouldSkipExitCall got the current transaction, which is null when only the
            // extension context exists; a snapshot-only type then returns true, so such types are
            // never tracked through the extension context alone.
            return;
        }
        
        // context is non-null from here, because both contexts being null returned above.
        TransactionContext context = currentTransaction;
        if (currentTransaction == null) {
        	context = txExtraContext;
        }
        
        try {
            if(traceEnabled) {
                logger.trace(encryptedStrings[5] + currentTransaction + encryptedStrings[2] +  executionEnvironment + "");
            }
            boolean newExitCallContext = false;
            // An ExitCallInfo2 already on the context belongs to an enclosing call that has not
            // reached onExit yet. It is reused and newExitCallContext stays false, so activation,
            // sequencing and the snapshot exit-point hand-off below run only for the outermost
            // call.
            ExitCallInfo2 exitCallInfo = context.getExitCallInfo();
            if (exitCallInfo == null) {
                exitCallInfo = createExitCallContext(executionEnvironment);
                // A subclass override may return null to decline this call; nothing is attached to
                // the context then.
                if (exitCallInfo == null) {
                    logger.debug(encryptedStrings[9]);
                    return;
                }
                // From here the context holds the exit call until onExit clears it in its finally
                // block, or until the unresolved branch below clears it.
                context.setExitCallInfo(exitCallInfo);
                newExitCallContext = true;

                if (logger.isDebugEnabled()) {
                    logger.debug(encryptedStrings[14] + exitCallInfo.toString());
                }
            } else if (logger.isDebugEnabled()) {
                logger.debug(encryptedStrings[15] + exitCallInfo.toString());
            }

            // is this an exit point that needs to be captured?
            if(isSnapshotCandidate() && exitCallInfo.getToComponentId() == null &&
                exitCallInfo.getBackendInfo() == null && !resolveExitCallId(exitCallInfo, executionEnvironment, context)) {
                // Reached when the monitor is a snapshot candidate, the exit call has neither a
                // component id nor backend info, and resolveExitCallId failed; it runs last in the
                // condition, so it is only called after the other checks pass. A live transaction
                // may still start a snapshot. The exit call is then removed from the context, so
                // onExit returns at its null check.
                if (currentTransaction != null && isSnapshotEnabled() && isAsyncAllowed()) {
                        startSnapshot(currentTransaction, exitCallInfo, executionEnvironment);
                }
                // An extension context alone starts no snapshot here, so the case is only logged,
                // with a stack trace at trace level showing where the call came from.
                if (currentTransaction == null) {
                    logger.debug(encryptedStrings[7]);
                    if (logger.isTraceEnabled()) {
                        logger.trace(encryptedStrings[10], new Exception());
                    }
                }

                // Clear the exit call context
                context.setExitCallInfo(null);
                return;
            }

            // Only the creating entry inside a real transaction activates it and stamps the exit
            // call with the context's sequence counter, the same counter createSnapshotExitCall
            // writes into the snapshot sequence string.
            if (currentTransaction != null && newExitCallContext) {
                currentTransaction.activate();

                exitCallInfo.setSequence(context.getSequenceCounter());

                // The snapshot service hears of the exit point only while the transaction is
                // snapshotting and reporting is not disabled.
                if (currentTransaction.isSnapshotting() &&  !currentTransaction.isReportingDisabled()) {
                	TransactionMonitorService.getContext().getSnapshotService().handleExitPoint(currentTransaction, this.getExitPointType(), exitCallInfo);
                }
            }

            // Runs for new and reused exit calls alike, with currentTransaction possibly null;
            // startSnapshot calls handleStart at most once per ExitCallInfo2, so repeated entries
            // do not inject correlation twice.
            if (isSnapshotEnabled() && isAsyncAllowed()) {
                    startSnapshot(currentTransaction, exitCallInfo, executionEnvironment);
            }

            if (debugEnabled) {
                logExitCall(encryptedStrings[3] + getName() + encryptedStrings[8] + exitCallInfo);
            }
        } catch (Throwable th) {
            // Severe throwables go to the error log; the rest appear only at debug level.
            if (ThrowableClassifier.isSevere(th)) {
                logger.error(encryptedStrings[4] + executionEnvironment
                     + encryptedStrings[11] + getExitPointType() + encryptedStrings[13] + currentTransaction, th);
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug(encryptedStrings[4] + executionEnvironment
                         + encryptedStrings[11] + getExitPointType() + encryptedStrings[13] + currentTransaction, th);
                }
            }
        }
    }

    /**
     * Called after the intercepted method returns or throws. It returns early when no context
     * exists, after reporting any thrown exception as a standalone error. It also returns early
     * when no exit call is attached or another monitor created it. Past those checks the finally
     * block runs on every path: it clears the exit call from the context and may store it in the
     * invocation context's source.
     */
    @Override
    public void onExit(MethodExecutionEnvironment executionEnvironment) {
        boolean debugEnabled = logger.isDebugEnabled();
        boolean traceEnabled = logger.isTraceEnabled();
        TransactionMonitor context = TransactionMonitorService.getContext();
        if(traceEnabled) {
            logger.trace(encryptedStrings[26] + ((executionEnvironment != null) ? executionEnvironment.toString() : encryptedStrings[12]));
        }
        TransactionContext currentTransaction = context.getCurrentTransaction();
        TransactionContext extensionContext = context.getExtensionContext();

        if (currentTransaction == null && extensionContext == null) {
            // With no transaction the thrown exception is still reported, with a null error
            // context.
            if (executionEnvironment.getThrownException() != null) {
                context.getErrorHandler().report(ErrorRuleRegistry.getErrorReport(executionEnvironment.getThrownException(), null));
            }
            return;
        }
        
        // As in onEnter, tx is the current transaction if present, else the extension context, and
        // is non-null from here.
        TransactionContext tx = currentTransaction;
        if (currentTransaction == null) {
        	tx = extensionContext;
        }
        ExitCallInfo2 exitCallInfo = tx.getExitCallInfo();
        // If there is no active exit call context, return
        if (exitCallInfo == null) {
            return;
        }

        // Only the monitor that created the exit call context handles its exit
        if (!exitCallInfo.isCreatedBy(this)) {
            // Monitors of inner calls see the outer call's ExitCallInfo2 and must leave it alone;
            // if they did not, an inner exit would report and clear the outer call early.
            return;
        }
        
        // Async types get at most one snapshot exit call per transaction; isAsyncExitReported on
        // the transaction or tx is checked below before another is built.
        boolean isAsyncExitPoint = ExecutionUtil.isAsync(getExitPointType());
        // Cleared when the exit call could not be resolved, so that it is not stored below
        boolean hasExitCall = true;

        try{
                // Runs first, ahead of the duration read and any reporting below.
                exitCallInfo.markExit();

            // Resolve exit call identity on exit
            if (isDeferred()) {
                // Deferred monitors resolve the callee again once the call is done. On failure, a
                // snapshot of the transaction is discarded and hasExitCall is cleared, so the
                // finally block does not store the unresolved call; the finally block still
                // detaches it.
                if (!resolveExitCallId(exitCallInfo, executionEnvironment, tx)) {
                	 
                        if (currentTransaction != null) {
                            context.getSnapshotService().discardSnapshot(currentTransaction);
                        }

                    hasExitCall = false;
                    return;
                }

                // Error-capture-only monitors start their snapshot only after a successful
                // deferred resolution; currentTransaction may be null here.
                if(isErrorCaptureOnly()) {
                        startSnapshot(currentTransaction, exitCallInfo, executionEnvironment);
                }
            }

            // Everything that records timing or errors is gated by isExitCallEnabled; when it is
            // false, only correlation finishing and the finally block run.
            if(isExitCallEnabled()) {
                if(traceEnabled) {
                    logger.trace(encryptedStrings[24] + currentTransaction + encryptedStrings[2] + executionEnvironment + "");
                }
                // Time taken in milliseconds, held in an int named totalCount. It feeds
                // reportExitCall and is compared below with SnapshotService2.minExitCallCount and
                // the configured depth limit, so those act as duration thresholds. Example: with a
                // minimum of 10, a non-async call of 12 ms qualifies, while one of 7 ms qualifies
                // only if it threw or is JMS or CUSTOM_ASYNC.
                int totalCount = exitCallInfo.getTimeTakenInMillis();
                // Log Exit Call
                reportExitCall(currentTransaction, extensionContext, executionEnvironment, totalCount, exitCallInfo);

                if (currentTransaction != null) {
                        onSnapshotStart(currentTransaction, executionEnvironment);
                }
                
                // record stays null when nothing was thrown; the snapshot exit call then carries
                // no error count, and tx gets a null error record.
                ErrorRecord record = null;
                // Report error event
                if (hasThrownException(executionEnvironment)) {
                	record = ErrorRuleRegistry.getErrorReport(executionEnvironment.getThrownException(), exitCallInfo.getErrorContext());
                    context.getErrorHandler().report(record);
                }

                // Exit call objects are produced only once a component id was resolved and
                // reporting is not disabled; when currentTransaction is null, the extension
                // context decides, and it is non-null in that case.
                if (exitCallInfo.getToComponentId() != null && (currentTransaction != null ? !currentTransaction.isReportingDisabled() : !extensionContext.isReportingDisabled())) {
                    // Three cases follow. A snapshotting transaction builds a snapshot exit call
                    // when this exit call was not yet reported or took at least minExitCallCount
                    // ms. Async types not covered by that case build one when the call threw or
                    // reached the depth limit. Other types create one from tx when the call threw,
                    // is JMS or CUSTOM_ASYNC, or reached minExitCallCount.
                    if (currentTransaction != null && currentTransaction.isSnapshotting() &&
                        (!exitCallInfo.wasReported() || ((totalCount >= SnapshotService2.minExitCallCount)))) {
                        // An async type already reported for this transaction only finishes the
                        // snapshot instead of adding another exit call.
                        if (!(isAsyncExitPoint && currentTransaction.isAsyncExitReported())) {
                        	SnapshotExitCall exCall = createSnapshotExitCall(currentTransaction, executionEnvironment, totalCount, record);
                            // handleExitCall lets the subclass put the exit call on the outgoing
                            // call through injectSnapshot; the snapshot service then records it
                            // together with the ExitCallInfo2.
                            handleExitCall(executionEnvironment, exCall);
                            recordSnapshotExitCall(currentTransaction, executionEnvironment, exCall, exitCallInfo);

                            // Track async exit point activity
                            if (isAsyncExitPoint) {
                                    tx.addAsyncExitCall(exCall);
                            }
                            tx.markExitCallReported();
                        } else {
                                currentTransaction.finishSnapshot();
                        }
                    }

                    // Exit call reporting for async exit points
                    else if (isAsyncExitPoint && (executionEnvironment.getThrownException() != null || totalCount >= context.getSnapshotService().getConfiguredDepthLimit())) {
                        // Without a snapshotting transaction, async calls are added to tx once;
                        // currentTransaction may be null, and createSnapshotExitCall then takes
                        // the sequence counter from the extension context.
                        if(!tx.isAsyncExitReported()){
                        	SnapshotExitCall exCall = createSnapshotExitCall(currentTransaction, executionEnvironment, totalCount, record);
                            handleExitCall(executionEnvironment, exCall);
                            // Track async exit point activity
                            if (isAsyncExitPoint) {
                                    tx.addAsyncExitCall(exCall);
                            }
                            tx.markExitCallReported();
                        } else if (currentTransaction != null && currentTransaction.isSnapshotting()) {
                        	currentTransaction.finishSnapshot();
                        }
                    } else if(!isAsyncExitPoint && (executionEnvironment.getThrownException() != null
                                        || getExitPointType() == TransactionExitPointType.JMS
                                        || getExitPointType() == TransactionExitPointType.CUSTOM_ASYNC
                                        || totalCount >= SnapshotService2.minExitCallCount)) {
                        // This case builds the exit call through tx.createExitCall(true) rather
                        // than createSnapshotExitCall, and keeps the error record, possibly null,
                        // on tx.
                        handleExitCall(executionEnvironment, tx.createExitCall(true));
                        tx.setErrorRecord(record);
                        tx.markExitCallReported();
                    }
                }
            }
            // Runs whether or not exit calls are enabled, passing whether the call threw;
            // currentTransaction may be null while tx is the extension context.
            if(TransactionMonitorService.getContext().isCorrelationEnabled()) {
                // Capture default metrics
                tx.finishExit((executionEnvironment.getThrownException() != null), currentTransaction);
            }
        } catch(Throwable th) {
            // Reporting failures are logged and swallowed here, so the intercepted method's own
            // result or exception is untouched; the finally block still runs.
            logger.error(encryptedStrings[28] + executionEnvironment + encryptedStrings[11] + getExitPointType() + encryptedStrings[27] + currentTransaction, th);
        } finally {
            // Clear the exit call context
            tx.setExitCallInfo(null);
            if(debugEnabled) {
                logger.debug(encryptedStrings[25] + tx.toString());
            }

            // Reached on every exit past the ownership check, including the failed deferred case.
            EUMRequestContext.flushSnapshot(currentTransaction);

            ContextSource ctxSrc = context.getInvocationContext().getContextSource();
            
            // The finished ExitCallInfo2 goes to the invocation context's source only when exit
            // calls and the source are enabled, shouldStoreExitCall accepts the transaction, and
            // hasExitCall is still true. It is added after setExitCallInfo(null), so the context
            // no longer refers to it.
            if (isExitCallEnabled() && ctxSrc.isEnabled()) {
                if (context.shouldStoreExitCall(currentTransaction) && hasExitCall)
                {
                    ctxSrc.add(exitCallInfo);
                }
            }
        }
    }

    /**
     * Called from onExit right after reportExitCall, only with a non-null transaction and only
     * when exit calls are enabled.
     */
    @SuppressWarnings("unused")
	protected void onSnapshotStart(TransactionContext transactionData, MethodExecutionEnvironment executionEnvironment) {
        // Hook for subclasses; does nothing by default
    }

    /**
     * Hook for the monitors of wrapped JDBC calls: the class of the innermost (physical) call of a wrapper chain;
     * does nothing by default.
     */
    public void processClassName(String className) {
    }

    /**
     * Custom exit monitors return a real id. dispatchExitCall uses a positive id, as text, for the
     * metric key; zero or a negative value other than NO_ID falls back to the exit point name.
     * Example: 42 keys as "42", 0 keys by name.
     */
    protected long getDefaultId() {
        return NO_ID;
    }

    private boolean hasDefaultId() {
        return (getDefaultId() != NO_ID);
    }

    /**
     * Asks the subclass's createExitCall for an identity and writes it into the ExitCallInfo2.
     * With no result, an unresolved result or no identity, it returns false and the ExitCallInfo2
     * is unchanged. A component id from ExitCallFilter wins and leaves the backend info as is;
     * otherwise the identity's call info fills the backend info unless one is already set, and the
     * call still counts as resolved.
     */
    protected boolean resolveExitCallId(ExitCallInfo2 exitCall, MethodExecutionEnvironment executionEnvironment, TransactionContext context) {
        // lookup identity
    	ExitCallResult exitCallResult = createExitCall(executionEnvironment, context);
        if(exitCallResult == null) {
            return false;
        }

        if (!exitCallResult.isResolved()) {
            return false;
        }

        // Fetch exitCallIdentity from ExitCallResult
        ExitCallIdentity exitCallIdentity = exitCallResult.getIdentity();

        if(exitCallIdentity == null)
            return false;

        // exit call identified
        String regex = ExitCallFilter.resolveComponentId(exitCallIdentity);
        // regex holds whatever resolveComponentId returned for this identity.
        if(regex != null) {
            exitCall.setToComponentId(regex);
            return true;
        }

        if(exitCall.getBackendInfo() == null) {
            exitCall.setBackendInfo(exitCallIdentity.getCallInfo());
        }

        if (debugEnabled) {
            logger.debug(encryptedStrings[29]
                    + exitCallIdentity.getCallInfo());
        }
        return true;
    }

    /**
     * Records the finished call's timing in one of two ways. With only an extension context that
     * is in use, it packs the call into an ExitCallData on the ExitCallInfo2 and dispatches
     * nothing itself. With a transaction it dispatches at once. Component id, type, backend info,
     * nano-timing and tracking flags then come from the transaction's own ExitCallInfo2, not from
     * the exitCallInfo argument.
     */
    @SuppressWarnings("unused")
	protected void reportExitCall(TransactionContext transactionData, TransactionContext5 txExtensionContext, MethodExecutionEnvironment executionEnvironment, int totalCount,
                                  ExitCallInfo2 exitCallInfo) {
        if (transactionData == null && txExtensionContext != null) {
        	if(exitCallInfo == null || !txExtensionContext.isTransactionContextUsed()) {
        		// Nothing to record without exit call info or when the extension context is not used
        		return;
        	}
        	ExitCallData exitCallData = createExitCallData(executionEnvironment, totalCount, exitCallInfo.getToComponentId(), exitCallInfo.getBackendInfo());
        	exitCallInfo.setExitCallData(exitCallData);
        } 
        
        if(transactionData != null) {
        	// Snapshot-only exit point types never count their time, whatever isTimeTracked says;
        	// createExitCallData applies the same rule.
        	boolean timeTracked = TransactionMonitorService.getContext().getExitPointConfig().isSnapshotOnly(getExitPointType()) ? false : isTimeTracked();
            dispatchExitCall(transactionData, transactionData.getTransactionInfo(), transactionData.getBackendRules(), transactionData.getExitCallInfo().getToComponentId(), transactionData.getExitCallInfo().getExitPointType(),
                        transactionData.getExitCallInfo().getBackendInfo(), exitCallInfo, totalCount, hasThrownException(executionEnvironment),
                            hasDefaultId(), getDefaultId(), getExitPointName(), timeTracked, transactionData.getExitCallInfo().isNanoTimed(), transactionData.getExitCallInfo().isTracked());
        }
    }

    /**
     * Copies everything dispatchExitCall needs into a plain ExitCallData, so the static
     * reportExitCallData can dispatch it without this monitor; error is true exactly when the call
     * threw.
     */
    private ExitCallData createExitCallData(MethodExecutionEnvironment executionEnvironment, int totalCount, String toComponentId, ExitCallInfo eCallInfo) {
        ExitCallData exitCallData = new ExitCallData();
        exitCallData.type = getExitPointType();
        exitCallData.customExitPointId = getDefaultId();
        exitCallData.customExit = hasDefaultId();
        exitCallData.toComponentId = toComponentId;
        exitCallData.exitPointName = getExitPointName();
        exitCallData.callInfo = eCallInfo;
        exitCallData.error = hasThrownException(executionEnvironment);
        exitCallData.timeTakenInMillis = totalCount;
        exitCallData.timeTracked = TransactionMonitorService.getContext().getExitPointConfig().isSnapshotOnly(getExitPointType()) ? false : isTimeTracked();
        return exitCallData;
    }

    /**
     * Passes the exit point type to EnumUtils.nameOfOther twice; the result keys custom exit
     * metrics when no positive id exists.
     */
    protected String getExitPointName() {
        return EnumUtils.nameOfOther(getExitPointType(), getExitPointType());
    }

    /**
     * Replays snapshot exit calls held on txContext into metrics. Without a current transaction it
     * takes the pending list and dispatches with null transaction info, which reaches the
     * aggregator only. With one, it takes getExitCalls and records against the current business
     * transaction. Each entry stands for getCount calls, so it is dispatched that many times with
     * the time split by integer division: 100 ms over 3 calls gives 33 ms three times, dropping 1
     * ms.
     */
    public static void reportCurrentExitCalls(TransactionContext txContext) {
        // report every exit call held by the context, once per count
        TransactionContext transactionInfo = TransactionMonitorService.getContext()
            .getCurrentTransaction();
        for (SnapshotExitCall snapshotExitCall : transactionInfo == null ? txContext.getPendingExitCalls() : txContext.getExitCalls()) {
            int timePerCount = (snapshotExitCall.getTimeTakenInMillis() / snapshotExitCall.getCount());
            for (int i = 0; i < snapshotExitCall.getCount(); i++) {
                if (transactionInfo == null) {
                    // countAsBTExit is true and no backend info or ExitCallInfo2 is passed, so
                    // each record rests on component id, type and the custom exit fields.
                    dispatchExitCall(transactionInfo, null, null, snapshotExitCall.getToComponentId(), snapshotExitCall.getType(), null, null,
                        timePerCount, snapshotExitCall.getErrorCount() > 0, snapshotExitCall.getCustomExitPointId() != NO_ID, snapshotExitCall.getCustomExitPointId(),
                            snapshotExitCall.getExitPointName(), true, false, false);
                } else {
                    dispatchExitCall(transactionInfo, transactionInfo.getTransactionInfo(), transactionInfo.getBackendRules(),
                        snapshotExitCall.getToComponentId(), snapshotExitCall.getType(), null, null, timePerCount,
                        snapshotExitCall.getErrorCount() > 0, snapshotExitCall.getCustomExitPointId() != NO_ID, snapshotExitCall.getCustomExitPointId(), 
                        snapshotExitCall.getExitPointName(), true, false, false);
                }
            }
        }
    }

    /**
     * A null context sends the data down the aggregator-only route of dispatchExitCall, since
     * transaction info is then null.
     */
    @SuppressWarnings("unused")
    public static void reportExitCallData(TransactionContext context, ExitCallData exitCallData) {
        dispatchExitCall(context, context != null ? context.getTransactionInfo() : null, context != null ? context.getBackendRules() : null, exitCallData.toComponentId,
            exitCallData.type, exitCallData.callInfo, null, exitCallData.timeTakenInMillis, exitCallData.error, exitCallData.customExit, exitCallData.customExitPointId,
            		exitCallData.exitPointName, exitCallData.timeTracked, false, false);
    }

    /**
     * Dispatch an exit call to the business transaction's statistics and to the agent's aggregates.
     * 
     * @param transactionData
     *            transaction context
     * @param transactionInfo
     *            business transaction
     * @param targetComponentName
     *            callee
     * @param exitPointtype
     *            call type
     * @param exitCallInfo
     *            callee details
     * @param exitCall
     *            exit call details
     * @param exitDurationInMillis
     *            time taken
     * @param isErrorExitCall
     *            returned error?
     * @param customExit
     *            custom exit point
     * @param customExitId
     *            custom exit point id
     */
    public static void dispatchExitCall(TransactionContext transactionData, TransactionInfo transactionInfo,
                                        List<BackendRule> backendGroups,
                                        String targetComponentName, TransactionExitPointType exitPointtype,
                                        ExitCallInfo exitCallInfo, ExitCallInfo2 exitCall,
                                        int exitDurationInMillis,
                                        boolean isErrorExitCall, boolean customExit, long customExitId,
                                        String customExitPointName,
                                        boolean countAsBTExit, boolean isBuzzProxyCall, boolean collectBuzzAnalytics) {
        // Two routes. With transaction info, the call goes to that business transaction's metrics
        // and, when a component id exists, also to the shared aggregator. Without transaction
        // info, only the aggregator records it. A component id takes precedence over exitCallInfo;
        // with neither, nothing is recorded on the transaction route.
        try {
            if (transactionInfo != null) {
                if(targetComponentName != null) {
                    // Custom types flagged customExit record metrics under an id string: the id
                    // when positive, else the custom exit point name. Example: 17 records under
                    // "17", 0 under the name. The aggregator call below gets the name in either
                    // case.
                    if ((exitPointtype == TransactionExitPointType.CUSTOM
                            || exitPointtype == TransactionExitPointType.CUSTOM_ASYNC) && customExit) {
                            String id = (customExitId > 0 ? customExitId + ""
                                     : customExitPointName);
                            transactionInfo.getMetrics().recordExitCallWithList(transactionData, targetComponentName,
                                    exitPointtype, backendGroups, id, countAsBTExit,
                                        exitDurationInMillis, isErrorExitCall, isBuzzProxyCall, null, collectBuzzAnalytics);
                            TransactionMonitorService.getContext().getExitCallAggregator().recordExitCallWithList(transactionData, targetComponentName, exitPointtype, backendGroups,
                                customExitPointName, countAsBTExit, exitDurationInMillis, isErrorExitCall,
                                    isBuzzProxyCall, null, collectBuzzAnalytics);
                    } else {
                        transactionInfo.getMetrics().recordExitCall(transactionData, targetComponentName, exitPointtype,
                                customExitPointName, backendGroups, countAsBTExit, exitDurationInMillis, isErrorExitCall,
                                    isBuzzProxyCall, null, collectBuzzAnalytics);
                        TransactionMonitorService.getContext().getExitCallAggregator().recordExitCall(transactionData, targetComponentName, exitPointtype,
                            customExitPointName, backendGroups, countAsBTExit, exitDurationInMillis, isErrorExitCall,
                                isBuzzProxyCall, null, collectBuzzAnalytics);
                        // Analytics are collected only on this non-custom component route.
                        if(collectBuzzAnalytics) {
                            TransactionMonitorService.getContext().getAnalyticsCollector().collect(targetComponentName, exitPointtype,
                                customExitPointName, countAsBTExit, exitDurationInMillis, isErrorExitCall, isBuzzProxyCall);
                        }

                        // Per-snapshot stats count only when the transaction's own ExitCallInfo2
                        // has a started snapshot.
                        if(hasSnapshotContext(transactionData)) {
                            TransactionMonitorService.getContext().getSnapshotExitCallStats().record(exitPointtype,
                                customExitPointName, exitDurationInMillis, isErrorExitCall);
                        }
                    }
                } else if(exitCallInfo != null) {
                    // Without a component id, the backend info is recorded on the business
                    // transaction only, with the same id-string rule for custom types flagged
                    // customExit.
                    if (exitPointtype == TransactionExitPointType.CUSTOM
                            || exitPointtype == TransactionExitPointType.CUSTOM_ASYNC) {
                        if(customExit) {
                            String id = (customExitId > 0 ? customExitId + ""
                                     : customExitPointName);
                            transactionInfo.getMetrics().recordExitCallInfoWithList(transactionData, exitCallInfo, exitPointtype,
                                    backendGroups, id, countAsBTExit, exitDurationInMillis, isErrorExitCall,
                                        isBuzzProxyCall, null, collectBuzzAnalytics);
                        } else {
                            transactionInfo.getMetrics().recordExitCallInfo(transactionData, exitCallInfo, exitPointtype,
                                customExitPointName, backendGroups, countAsBTExit, exitDurationInMillis,
                                    isErrorExitCall, isBuzzProxyCall, null, collectBuzzAnalytics);
                        }
                    } else {
                        transactionInfo.getMetrics().recordExitCallInfo(transactionData, exitCallInfo, exitPointtype,
                            customExitPointName, backendGroups, countAsBTExit, exitDurationInMillis,
                                isErrorExitCall, isBuzzProxyCall, null, collectBuzzAnalytics);
                    }
                }
                // Async types are left out of this debug output.
                if(logger.isDebugEnabled() && !ExecutionUtil.isAsync(exitPointtype)) {
                    logger.debug(encryptedStrings[23] + transactionInfo +
                            encryptedStrings[22] + countAsBTExit);
                }
            } else {
                // Aggregator-only route: NO_ID selects the plain record; any other id, zero
                // included, selects the list variant keyed by the id string.
                if(customExitId == NO_ID) {
                    TransactionMonitorService.getContext().getExitCallAggregator().recordExitCall(transactionData,
                        targetComponentName, exitPointtype, customExitPointName, backendGroups, countAsBTExit,
                            exitDurationInMillis, isErrorExitCall, isBuzzProxyCall, null, collectBuzzAnalytics);
                } else {
                    String id = (customExitId > 0 ? customExitId + ""
                             : customExitPointName);
                    TransactionMonitorService.getContext().getExitCallAggregator().recordExitCallWithList(transactionData, targetComponentName,
                        exitPointtype, backendGroups, id, countAsBTExit, exitDurationInMillis, isErrorExitCall,
                            isBuzzProxyCall, null, collectBuzzAnalytics);
                }
            }
        } catch (Throwable th) {
            // Every failure in the body is logged as a warning and swallowed, so one bad record
            // does not stop the replay loop in reportCurrentExitCalls.
            logger.warn(encryptedStrings[21] + ((transactionInfo != null) ? transactionInfo.getName() : "")
                + encryptedStrings[20] + exitPointtype, th);
        }
    }

    /**
     * False for a null context or one with no exit call attached.
     */
    private static boolean hasSnapshotContext(TransactionContext transactionData) {
        return (transactionData != null && transactionData.getExitCallInfo() != null && transactionData.getExitCallInfo().isSnapshotStarted());
    }

    /**
     * Async exit point types log at trace, using the level captured when the instance was built;
     * others log at debug.
     */
    @SuppressWarnings("unused")
	private void logExitCall(String message) {
        if (!ExecutionUtil.isAsync(getExitPointType())) {
            logger.debug(message);
        } else {
            if (traceEnabled) {
                logger.trace(message);
            }
        }
    }

    /**
     * Skipped when the exit point config suppresses snapshot start for this type and call, or when
     * the invocation context suppresses snapshots. Both branches check and then set
     * snapshotStarted, so handleStart runs at most once per ExitCallInfo2. A start without a
     * component id is also marked as resumed. transactionInfo may be null, giving handleStart a
     * null transaction.
     */
    @SuppressWarnings("unused")
	protected void startSnapshot(TransactionContext transactionInfo, ExitCallInfo2 exitCallInfo, MethodExecutionEnvironment executionEnvironment) {
        InvocationContext invocationCtx = TransactionMonitorService.getContext().getInvocationContext();
        if (!TransactionMonitorService.getContext().getExitPointConfig().isSnapshotStartSuppressed(getExitPointType(), exitCallInfo)
            && !invocationCtx.isSnapshotSuppressed()) {
            if (exitCallInfo.getToComponentId() != null) {
                // already capturing?
                if (exitCallInfo.isSnapshotStarted()) {
                    return;
                }
                handleStart(executionEnvironment, transactionInfo);
                exitCallInfo.setSnapshotStarted(true);
            } else {
                if (!exitCallInfo.isSnapshotStarted()) {
                    exitCallInfo.setSnapshotResumed(true);
                    handleStart(executionEnvironment, transactionInfo);
                    exitCallInfo.setSnapshotStarted(true);
                }
            }
        }
    }

    /**
     * Hands the built exit call to the snapshot service with this monitor's type; the debug line
     * goes through logExitCall, so async types need trace level.
     */
    @SuppressWarnings("unused")
	protected void recordSnapshotExitCall(TransactionContext transactionInfo, MethodExecutionEnvironment executionEnvironment,
            SnapshotExitCall snapshotExitCall, ExitCallInfo2 exitCallInfo) {
        TransactionMonitorService.getContext().getSnapshotService().handleExitCall(transactionInfo, snapshotExitCall, getExitPointType(),
            exitCallInfo);
        if (debugEnabled) {
            logExitCall(encryptedStrings[17] + executionEnvironment
                + encryptedStrings[18] + snapshotExitCall.getTimeTakenInMillis()
                + encryptedStrings[16] + getExitPointType());
        }
    }

    /**
     * Builds the SnapshotExitCall from the service context's current ExitCallInfo2, not from a
     * parameter. The error count is 1 only when an error record exists. The calling method is
     * class and method name joined with no separator. Time is set only when isTimeTracked is true.
     */
    @SuppressWarnings("unused")
	protected SnapshotExitCall createSnapshotExitCall(TransactionContext transactionInfo,
            					MethodExecutionEnvironment executionEnvironment, int totalCount, ErrorRecord errorBean) {
        ExitCallInfo2 exitCallInfo = TransactionMonitorService.getContext().getCurrentExitCallInfo();
        TransactionContext5 txExtensionContext = TransactionMonitorService.getContext().getExtensionContext();
        SnapshotExitCall snapshotExitCall = new SnapshotExitCall();
        
        if (errorBean != null) {
            snapshotExitCall.setErrorCount(1);
            snapshotExitCall.setErrorDetails(getErrorDetails(errorBean));
        }
        snapshotExitCall.setCallingMethod(executionEnvironment.safeGetClassName() + ""
            + executionEnvironment.getMethodName());
        String requestGUID = transactionInfo != null ? transactionInfo.getRequestGuid() : null;
        // A null transactionInfo takes the counter from the extension context.
        int counter = transactionInfo != null ? transactionInfo.getSequenceCounter() : txExtensionContext.getSequenceCounter();
        // The request GUID and counter are joined directly: GUID "abc" with counter 4 gives
        // "abc4"; without a GUID the result is just "4".
        if (requestGUID != null) {
            snapshotExitCall.setSnapshotSequenceCounter(requestGUID + "" + counter);
        } else {
            snapshotExitCall.setSnapshotSequenceCounter(String.valueOf(counter));
        }
        if (isTimeTracked()) {
            snapshotExitCall.setTimeTakenInMillis(totalCount);
        }
        snapshotExitCall.setToComponentId(exitCallInfo.getResolvedComponentId());
        snapshotExitCall.setType(getExitPointType());
        snapshotExitCall.setExitPointName(getExitPointName());
        return snapshotExitCall;
    }

    /**
     * Used by reportExitCall, createExitCallData and onExit's error reporting; the base treats
     * only a thrown exception as an error.
     */
    protected boolean hasThrownException(MethodExecutionEnvironment executionEnvironment) {
        return executionEnvironment.getThrownException() != null;
    }

    protected String getErrorDetails(ErrorRecord errorBean) {
        return errorBean.getDetails();
    }

    /**
     * Excluded types are always skipped. Snapshot-only types are skipped outside a snapshotting
     * transaction, a null one included, and inside one when the config skips them while
     * snapshotting. Example: a snapshot-only type in a snapshotting transaction without that skip
     * flag returns false and is tracked.
     */
    protected boolean shouldSkipExitCall(TransactionContext transactionInfo) {
        if (TransactionMonitorService.getContext().getExitPointConfig().isExcluded(getExitPointType())) {
            return true;
        }
        if (TransactionMonitorService.getContext().getExitPointConfig().isSnapshotOnly(getExitPointType())) {
            if (transactionInfo != null && transactionInfo.isSnapshotting()) {
                if (TransactionMonitorService.getContext().getExitPointConfig().isSkippedWhileSnapshotting(getExitPointType())) {
                    return true;
                }
            } else {
                if (traceEnabled) {
                    logger.trace(encryptedStrings[19]
                        + getExitPointType() + "");
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Defaults to the exit call switch; reportExitCall and createExitCallData ignore it for
     * snapshot-only types.
     */
    protected boolean isTimeTracked() {
        return isExitCallEnabled();
    }

    /**
     * When true, onExit resolves the identity again after the call and drops the exit call if that
     * fails.
     */
    protected boolean isDeferred() {
        return false;
    }

    /**
     * When false, onEnter starts no snapshot, in the unresolved branch or after it.
     */
    protected boolean isAsyncAllowed() {
        return true;
    }

    /**
     * When true, a successful deferred resolution in onExit starts the snapshot; it only has
     * effect with isDeferred true.
     */
    protected boolean isErrorCaptureOnly() {
        return false;
    }

    /**
     * Called from onEnter when neither context exists. It flushes ExitCallCleanup only when the
     * agent property held in the string table is enabled and the type is not snapshot-only;
     * failures are logged at debug and swallowed.
     */
    protected void flushPendingData() {
        try {
            if (TransactionMonitorService.getContext().isPropertyEnabled(encryptedStrings[0])
            		&& !TransactionMonitorService.getContext().getExitPointConfig().isSnapshotOnly(getExitPointType())) {
            	ExitCallCleanup.flush();
            }
        } catch (Throwable t) {
            logger.debug(encryptedStrings[1], t);
        }
    }

    /**
     * The default records this monitor as creator, which onExit checks through isCreatedBy; an
     * override returning null makes onEnter skip the call.
     */
    protected ExitCallInfo2 createExitCallContext(MethodExecutionEnvironment executionEnvironment) {
        return new ExitCallInfo2(this);
    }
    
    //Abstract Method
    
    protected abstract boolean isExitCallEnabled();
    
    /**
     * When true, onEnter tries to resolve an identity at entry for exit calls with no component id
     * or backend info; a failed resolution drops the exit call.
     */
    protected abstract boolean isSnapshotCandidate();

    /**
     * Gates snapshot starts in onEnter, including the no-context correlation case.
     */
    protected abstract boolean isSnapshotEnabled();
    
    /**
     * Lookup behind resolveExitCallId; returning null or an unresolved result makes the call count
     * as unidentified.
     */
    protected abstract ExitCallResult createExitCall(MethodExecutionEnvironment executionEnvironment, TransactionContext context);

    /**
     * Starts the exit call on the outgoing call; by default puts the correlation of the transaction on it.
     */
    protected void handleStart(MethodExecutionEnvironment executionEnvironment, TransactionContext transactionInfo) {
        injectCorrelation(executionEnvironment, transactionInfo != null ? transactionInfo.getCorrelationContext() : null);
    }

    /**
     * Called from onExit with each exit call built there; the default forwards to injectSnapshot.
     */
    protected void handleExitCall(MethodExecutionEnvironment executionEnvironment, SnapshotExitCall exCall) {
        injectSnapshot(executionEnvironment, exCall);
    }

    /**
     * Hook of the correlating monitors: puts the header of the context's current exit call (the empty header without
     * a context) on the outgoing call; does nothing by default.
     */
    @SuppressWarnings("unused")
    protected void injectCorrelation(MethodExecutionEnvironment executionEnvironment, CorrelationContext correlationContext) {
    }

    /**
     * Hook for monitors that put snapshot exit call data on the outgoing call; does nothing by
     * default.
     */
    @SuppressWarnings("unused")
    protected void injectSnapshot(MethodExecutionEnvironment executionEnvironment, SnapshotExitCall exitCall) {
    }
    
    protected abstract TransactionExitPointType getExitPointType();

    /**
     * Fixed value for every subclass that does not override it.
     */
    @Override
    public int getPriority() {
        return 3000;
    }
    
    /**
     * XORs the character with 40 only when str has exactly one character; empty and longer inputs
     * pass through unchanged. The result is a fresh array, which decodeString then changes in
     * place.
     */
    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if(chars.length > 0 && chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 40);
        }
        return chars;
    }

    private static String decodeString(char[] encrypted) {
        int len = encrypted.length;
        for(int i = 0; i < len; i++) {
            // The key repeats every five positions, in the order 64, 98, 57, 105, 40; index 7
            // gives 7 % 5 = 2, so it uses 57.
            switch(i % 5) {
                case 0:
                    encrypted[i] = (char)(encrypted[i] ^ 64);
                    break;
                case 1:
                    encrypted[i] = (char)(encrypted[i] ^ 98);
                    break;
                case 2:
                    encrypted[i] = (char)(encrypted[i] ^ 57);
                    break;
                case 3:
                    encrypted[i] = (char)(encrypted[i] ^ 105);
                    break;
                default:
                    encrypted[i] = (char)(encrypted[i] ^ 40);
                    break;
            }
        }
        // Interning returns the canonical instance, so equal results share one String.
        return new String(encrypted).intern();
    }
}
