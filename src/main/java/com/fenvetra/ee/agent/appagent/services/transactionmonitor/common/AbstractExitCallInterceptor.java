/*
 * Tracks calls that an instrumented method makes out of the application, from their start to their
 * end. onMethodBegin finds the current transaction or call context, asks the subclass to build an
 * ExitCallInfo2, stores it in that context's single exit-call slot, runs the exit-call filters and
 * activates the context. It returns the new call data as the state that onMethodEnd later
 * receives. onMethodEnd reads the stored call data, records metrics and snapshot entries, then
 * clears the slot and may pass the data to the context source. The static
 * TransactionMonitor.strictMode flag decides whether branches stop after a match or fall through
 * to later ones.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.ContextSource;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRuleRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcCallTracker;
import com.fenvetra.ee.agent.util.ExecutionUtil;
import com.fenvetra.ee.agent.util.ObjectUtil;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.DurationFormat;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.util.org.apache.log4j.Level;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply the call data, the filter handler, the snapshot hooks and the exit point type.
 * This class runs the begin/end sequence and the reporting around those hooks.
 */
public abstract class AbstractExitCallInterceptor extends AbstractInterceptor
{
    /**
     * Logger whose name is built in the static block; every method checks its effective level
     * before it builds trace or debug text.
     */
    private static final Logger LOG;
    /**
     * Sentinel -1 for an unset long; getCustomExitPointId returns the same -1L by default, and
     * hasCustomExitPointId treats that value as "no custom id".
     */
    protected static final long UNSET = -1L;
    // Encoded string constants, decoded once at class load
    private static final String[] STRINGS;
    
    public AbstractExitCallInterceptor() {
        super();
    }
    
    /**
     * All three flags return true, so onMethodBegin gets the arguments and onMethodEnd gets both
     * the return value and the state from onMethodBegin.
     */
    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }
    
    /**
     * onMethodEnd is where the context's exit-call slot is cleared and metrics are recorded, so
     * this must stay true for those steps to run.
     */
    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }
    
    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }
    
    /**
     * Returns the ExitCallInfo2 only when this call created it; every early exit, and every call
     * that finds the slot already filled, returns null. onMethodEnd then gets that value as its
     * state argument.
     */
    @Override
    public Object onMethodBegin(final Object invokedObject, final String className, final String methodName, final Object[] methodParameters, final int pleaseWaitHandle) {
        final Level logLevel = AbstractExitCallInterceptor.LOG.getEffectiveLevel();
        // log4j's isGreaterOrEqual is true when DEBUG ranks at or above the effective level, that
        // is when the effective level is DEBUG, TRACE or ALL; both flags are computed once per
        // call.
        final boolean logDebug = Level.DEBUG.isGreaterOrEqual(logLevel);
        final boolean logTrace = Level.TRACE.isGreaterOrEqual(logLevel);
        if (logTrace) {
            AbstractExitCallInterceptor.LOG.trace(AbstractExitCallInterceptor.STRINGS[12] + ((invokedObject != null) ? invokedObject.toString() : AbstractExitCallInterceptor.STRINGS[2]) + AbstractExitCallInterceptor.STRINGS[18] + className + AbstractExitCallInterceptor.STRINGS[14] + methodName + AbstractExitCallInterceptor.STRINGS[15] + Integer.toString(pleaseWaitHandle));
        }
        final InvocationContext ctx = TransactionMonitorService.getInstance().getInvocationContext();
        final TransactionContext txCtx = ctx.getTransactionContext();
        final TransactionContext callContext = ctx.getCallContext();
        // With neither context there is no slot to fill. The call may still be recorded on an
        // active call-stack snapshot with a null context, cleanup runs, and null is returned.
        if (txCtx == null && callContext == null) {
            if (this.shouldBeginSnapshot(pleaseWaitHandle) && TransactionMonitorService.getInstance().getSnapshotService().isCallStackCapturing()) {
                this.recordSnapshotStart(invokedObject, className, methodName, methodParameters, null, null, null, pleaseWaitHandle);
            }
            this.runCleanup();
            if (logDebug) {
                AbstractExitCallInterceptor.LOG.debug(AbstractExitCallInterceptor.STRINGS[3] + className + AbstractExitCallInterceptor.STRINGS[6] + methodName);
            }
            return null;
        }
        // Only a newly created exit call is handed back as the state for onMethodEnd
        ExitCallInfo2 exitCallData = null;
        // The skip check comes before any call data exists, so an excluded exit point never
        // touches the context slot.
        final boolean skipExit = this.shouldSkipExit(txCtx);
        if (skipExit) {
            if (logDebug) {
                AbstractExitCallInterceptor.LOG.debug(AbstractExitCallInterceptor.STRINGS[1]);
            }
            return null;
        }
        try {
            boolean enter = false;
            // The transaction context wins when both exist; the call context is used only when
            // there is no transaction.
            final TransactionContext ecContext = (txCtx != null) ? txCtx : callContext;
            // A filled slot means an earlier onMethodBegin on this context has not yet reached
            // onMethodEnd. In that case enter stays false and exitCallData stays null, so this
            // call returns null as its state.
            ExitCallInfo2 callData = ecContext.getExitCallInfo();
            if (callData == null) {
                callData = this.createCallData(ctx, this, invokedObject, className, methodName, methodParameters, pleaseWaitHandle);
                if (logTrace) {
                    AbstractExitCallInterceptor.LOG.trace(AbstractExitCallInterceptor.STRINGS[9] + txCtx + AbstractExitCallInterceptor.STRINGS[11] + MethodExecutionEnvironment.toString(invokedObject, className, methodName, methodParameters, null, null) + AbstractExitCallInterceptor.STRINGS[8] + callData);
                }
                // The subclass may decline by returning null; then nothing is stored and no state
                // is handed back.
                if (callData == null) {
                    if (logDebug) {
                        AbstractExitCallInterceptor.LOG.debug(AbstractExitCallInterceptor.STRINGS[19]);
                    }
                    return null;
                }
                callData.setTarget(invokedObject, methodName);
                // Storing the data in the slot before the filters run is what lets the rejection
                // branch below clear it again.
                ecContext.setExitCallInfo(callData);
                enter = true;
                // Assigned before the later steps, so if one of them throws, the catch below still
                // lets the already-stored data be returned.
                exitCallData = callData;
            }
            else if (logTrace) {
                AbstractExitCallInterceptor.LOG.trace(AbstractExitCallInterceptor.STRINGS[17] + txCtx + AbstractExitCallInterceptor.STRINGS[11] + MethodExecutionEnvironment.toString(invokedObject, className, methodName, methodParameters, null, null) + "");
            }
            // Filtering happens here only for captured calls that have neither an exit call id nor
            // backend info yet; data that already has either one skips the filters.
            final boolean capture = this.shouldCaptureCall(callData);
            if (capture) {
                if (logDebug) {
                    AbstractExitCallInterceptor.LOG.debug(AbstractExitCallInterceptor.STRINGS[7] + callData.getExitCallId());
                }
                // A rejected call is still reported to the snapshot when a snapshot begins on this
                // handle, and then the slot is cleared so the next call can create fresh data.
                if (callData.getExitCallId() == null && callData.getBackendInfo() == null && !this.applyExitCallFilters(callData, invokedObject, className, methodName, methodParameters, null, null, txCtx)) {
                    if (this.shouldBeginSnapshot(pleaseWaitHandle)) {
                        this.reportCallEnd(txCtx, callData, invokedObject, className, methodName, methodParameters, null, null, pleaseWaitHandle);
                    }
                    ecContext.setExitCallInfo((ExitCallInfo2)null);
                    if (logDebug) {
                        AbstractExitCallInterceptor.LOG.debug(AbstractExitCallInterceptor.STRINGS[13]);
                    }
                    return null;
                }
            }
            // Activation and the sequence number apply only to newly created data, so a call that
            // finds the slot filled does not advance or reuse the sequence.
            if (enter) {
                ecContext.activate();
                callData.setSequence(ecContext.getSequence());
                // The snapshot service is told about the exit point only for an entry-point
                // transaction that is still open and only when the call is not deferred.
                if (txCtx != null && txCtx.isEntryPoint() && !callData.isDeferred() && !txCtx.isClosed()) {
                    TransactionMonitorService.getInstance().getSnapshotService().handleExitPoint(txCtx, this.getExitPointType(), callData);
                }
            }
            if (this.shouldBeginSnapshot(pleaseWaitHandle)) {
                this.reportCallEnd(txCtx, callData, invokedObject, className, methodName, methodParameters, null, null, pleaseWaitHandle);
            }
            if (logDebug) {
                AbstractExitCallInterceptor.LOG.debug(AbstractExitCallInterceptor.STRINGS[16] + callData);
            }
        }
        catch (Throwable th) {
            AbstractExitCallInterceptor.LOG.error(AbstractExitCallInterceptor.STRINGS[0] + MethodExecutionEnvironment.toString(invokedObject, className, methodName, methodParameters, null, null) + AbstractExitCallInterceptor.STRINGS[10] + this.getExitPointType() + AbstractExitCallInterceptor.STRINGS[5] + txCtx, th);
        }
        if (logTrace) {
            AbstractExitCallInterceptor.LOG.trace(AbstractExitCallInterceptor.STRINGS[4] + exitCallData);
        }
        return exitCallData;
    }
    
    protected abstract ExitCallInfo2 createCallData(final InvocationContext p0, final AbstractExitCallInterceptor p1, final Object p2, final String p3, final String p4, final Object[] p5, final int p6);
    
    /**
     * Records the call on the snapshot at most once per call data, because isCompleted is set
     * right after recordSnapshotStart and checked on every entry. Nothing is recorded when the
     * exit point's snapshot start is suppressed or the invocation context is blocked. Data with an
     * id is recorded and marked completed. Data without an id is first marked overflowed. In
     * strict mode the id path falls through to the second check, which finds the data already
     * completed and does nothing more.
     */
    private void reportCallEnd(final TransactionContext txCtx, final ExitCallInfo2 exitCallData, final Object invokedObject, final String className, final String methodName, final Object[] methodParameters, final Throwable throwable, final Object returnValue, final int pleaseWaitHandle) {
        final InvocationContext ctx = TransactionMonitorService.getInstance().getInvocationContext();
        if (TransactionMonitorService.getInstance().getExitPointConfig().isSnapshotStartSuppressed(this.getExitPointType(), exitCallData) || ctx.isBlocked()) {
            return;
        }
        if (exitCallData.getExitCallId() != null) {
            if (exitCallData.isCompleted()) {
                return;
            }
            this.recordSnapshotStart(invokedObject, className, methodName, methodParameters, throwable, returnValue, txCtx, pleaseWaitHandle);
            exitCallData.setCompleted(true);
            if (!TransactionMonitor.strictMode) {
                return;
            }
        }
        if (!exitCallData.isCompleted()) {
            exitCallData.setOverflowed(true);
            this.recordSnapshotStart(invokedObject, className, methodName, methodParameters, throwable, returnValue, txCtx, pleaseWaitHandle);
            exitCallData.setCompleted(true);
        }
    }
    
    /**
     * Finishes the call that onMethodBegin started. state is the value onMethodBegin returned
     * (null when it did not create data) and is passed to tryClaim. The contexts are read from the
     * service instance here, not from the invocation context that onMethodBegin used.
     */
    @Override
    public void onMethodEnd(final Object state, final Object invokedObject, final String className, final String methodName, final Object[] methodParameters, final Throwable throwable, final Object returnValue, final int pleaseWaitHandle) {
        final Level logLevel = AbstractExitCallInterceptor.LOG.getEffectiveLevel();
        final boolean logDebug = Level.DEBUG.isGreaterOrEqual(logLevel);
        final boolean logTrace = Level.TRACE.isGreaterOrEqual(logLevel);
        final TransactionMonitor tms = TransactionMonitorService.getInstance();
        if (logTrace) {
            AbstractExitCallInterceptor.LOG.trace(AbstractExitCallInterceptor.STRINGS[30] + ((invokedObject != null) ? invokedObject.toString() : AbstractExitCallInterceptor.STRINGS[2]) + AbstractExitCallInterceptor.STRINGS[37] + ((state != null) ? state.toString() : AbstractExitCallInterceptor.STRINGS[2]) + AbstractExitCallInterceptor.STRINGS[18] + className + AbstractExitCallInterceptor.STRINGS[14] + methodName + AbstractExitCallInterceptor.STRINGS[15] + Integer.toString(pleaseWaitHandle));
        }
        final TransactionContext txCtx = tms.getTransactionContext();
        final TransactionContext secondaryCtx = tms.getSecondaryContext();
        // With no context at all, any throwable is still reported as an error, built with a null
        // error context.
        if (txCtx == null && secondaryCtx == null) {
            if (this.shouldEndSnapshot(pleaseWaitHandle)) {
                final boolean snapshotActive = tms.getSnapshotService().isCallStackCapturing();
                if (snapshotActive) {
                    this.recordSnapshotStart(invokedObject, className, methodName, methodParameters, throwable, returnValue, null, pleaseWaitHandle);
                }
            }
            if (throwable != null) {
                final ErrorRecord er = ErrorRuleRegistry.getErrorReport(throwable, null);
                tms.getErrorHandler().report(er);
            }
            if (logDebug) {
                AbstractExitCallInterceptor.LOG.debug(AbstractExitCallInterceptor.STRINGS[3] + className + AbstractExitCallInterceptor.STRINGS[6] + methodName);
            }
            return;
        }
        final TransactionContext ctx = (txCtx != null) ? txCtx : secondaryCtx;
        final ExitCallInfo2 exitCallData = ctx.getExitCallInfo();
        if (logDebug) {
            AbstractExitCallInterceptor.LOG.debug(AbstractExitCallInterceptor.STRINGS[29] + ((exitCallData != null) ? exitCallData.toString() : AbstractExitCallInterceptor.STRINGS[2]));
        }
        // A null slot means onMethodBegin returned early, or a filter already cleared the slot;
        // nothing is reported.
        if (exitCallData == null) {
            if (logDebug) {
                AbstractExitCallInterceptor.LOG.debug(AbstractExitCallInterceptor.STRINGS[32]);
            }
            return;
        }
        // Looked up once per exit point type; it selects the nanosecond branches in recordSnapshot
        // and whether the snapshot call is also added to the context.
        final boolean nanoTimedTx = ExecutionUtil.isNanoTimed(this.getExitPointType());
        // A filtered-out call is not handed to the context source
        boolean reportToContext = true;
        try {
            // Asynchronous exit calls are filtered here instead of in onMethodBegin, still only
            // while they have no id and no backend info. On rejection the finally block still
            // runs, but reportToContext stays false, so the call data is not added to the context
            // source.
            if (this.isAsyncExitCall(exitCallData) && exitCallData.getExitCallId() == null && exitCallData.getBackendInfo() == null && !this.applyExitCallFilters(exitCallData, invokedObject, className, methodName, methodParameters, throwable, returnValue, ctx)) {
                if (this.shouldEndSnapshot(pleaseWaitHandle)) {
                    this.reportCallEnd(txCtx, exitCallData, invokedObject, className, methodName, methodParameters, throwable, returnValue, pleaseWaitHandle);
                }
                if (txCtx != null) {
                    tms.getSnapshotService().finishTransaction(txCtx);
                }
                if (logDebug) {
                    AbstractExitCallInterceptor.LOG.debug(AbstractExitCallInterceptor.STRINGS[34]);
                }
                reportToContext = false;
                return;
            }
            if (this.shouldEndSnapshot(pleaseWaitHandle)) {
                this.reportCallEnd(txCtx, exitCallData, invokedObject, className, methodName, methodParameters, throwable, returnValue, pleaseWaitHandle);
            }
            // Metrics and correlation run only when tryClaim accepts the state handed back by
            // onMethodBegin.
            if (exitCallData.tryClaim(state)) {
                try {
                    // markExit runs before recordCallMetrics, which reads getTimeTaken from the
                    // same call data.
                    exitCallData.markExit();
                    if (this.isInterceptorEnabled()) {
                        this.recordCallMetrics(invokedObject, className, methodName, methodParameters, throwable, returnValue, txCtx, secondaryCtx, ctx, exitCallData, nanoTimedTx, logLevel);
                    }
                    // Correlation is finished only when the service has it enabled and this
                    // interceptor's exit calls are enabled; a thrown exception counts as a failed
                    // exit.
                    if (TransactionMonitorService.getInstance().isCorrelationEnabled() && this.isExitCallEnabled()) {
                        ctx.finishExit(throwable != null, txCtx);
                    }
                }
                catch (Throwable th) {
                    AbstractExitCallInterceptor.LOG.error(AbstractExitCallInterceptor.STRINGS[31] + MethodExecutionEnvironment.toString(invokedObject, className, methodName, methodParameters, throwable, returnValue) + AbstractExitCallInterceptor.STRINGS[10] + this.getExitPointType() + AbstractExitCallInterceptor.STRINGS[35] + txCtx, th);
                }
            }
        }
        finally {
            // The finally block repeats the tryClaim check, so cleanup runs on the early filter
            // return and after errors as well.
            if (exitCallData.tryClaim(state)) {
                if (logTrace) {
                    AbstractExitCallInterceptor.LOG.trace(AbstractExitCallInterceptor.STRINGS[33] + ctx.toString());
                }
                // Clearing the slot lets the next onMethodBegin on this context create new call
                // data instead of finding this one.
                ctx.setExitCallInfo((ExitCallInfo2)null);
                EUMRequestContext.flushSnapshot(txCtx);
                final ContextSource contextSource = tms.getInvocationContext().getContextSource();
                // The call data is added to the context source only if the interceptor is enabled,
                // the source is enabled, the service agrees to store the call for this
                // transaction, and no filter rejected it.
                if (this.isInterceptorEnabled() && contextSource.isEnabled() && tms.shouldStoreExitCall(txCtx) && reportToContext) {
                    contextSource.add(exitCallData);
                }
            }
        }
        if (logTrace) {
            AbstractExitCallInterceptor.LOG.trace(AbstractExitCallInterceptor.STRINGS[36]);
        }
    }
    
    /**
     * Runs the end-of-call reporting in a fixed order: metrics, the subclass completion hook (only
     * when a transaction context exists), error reporting, then snapshot recording. Time taken is
     * read once so metrics and snapshot see the same value, and one ErrorRecord is built and
     * shared with recordSnapshot.
     */
    private void recordCallMetrics(final Object invokedObject, final String className, final String methodName, final Object[] methodParameters, final Throwable throwable, final Object returnValue, final TransactionContext txCtx, final TransactionContext5 secondaryCtx, final TransactionContext ctx, final ExitCallInfo2 exitCallData, final boolean nanoTimedTx, final Level logLevel) {
        if (Level.TRACE.isGreaterOrEqual(logLevel)) {
            AbstractExitCallInterceptor.LOG.trace(AbstractExitCallInterceptor.STRINGS[22] + txCtx + AbstractExitCallInterceptor.STRINGS[11] + MethodExecutionEnvironment.toString(invokedObject, className, methodName, methodParameters, throwable, returnValue) + "");
        }
        final int timeTaken = exitCallData.getTimeTaken();
        this.reportExitCallInfo(txCtx, exitCallData, secondaryCtx, invokedObject, className, methodName, methodParameters, throwable, returnValue, timeTaken, logLevel);
        if (txCtx != null) {
            this.onExitCallComplete(txCtx, invokedObject, className, methodName, methodParameters, throwable, returnValue, exitCallData.isTracked());
        }
        ErrorRecord errorRecord = null;
        if (throwable != null) {
            // The error record uses the call data's error context, unlike the no-context path in
            // onMethodEnd, which passes null.
            errorRecord = ErrorRuleRegistry.getErrorReport(throwable, exitCallData.getErrorContext());
            TransactionMonitorService.getInstance().getErrorHandler().report(errorRecord);
        }
        this.recordSnapshot(invokedObject, className, methodName, methodParameters, throwable, returnValue, txCtx, secondaryCtx, ctx, exitCallData, nanoTimedTx, timeTaken, errorRecord, logLevel);
    }
    
    /**
     * Picks which snapshot entry, if any, the call produces, trying up to four branches in order.
     * Outside strict mode the first branch that acts ends the method; in strict mode later
     * branches can also act. It needs an exit call id, exit calls enabled, and an open context.
     * When txCtx is null the secondary context is checked instead; onMethodEnd only gets here when
     * at least one of the two is non-null.
     */
    private void recordSnapshot(final Object invokedObject, final String className, final String methodName, final Object[] methodParameters, final Throwable throwable, final Object returnValue, final TransactionContext txCtx, final TransactionContext5 secondaryCtx, final TransactionContext ctx, final ExitCallInfo2 exitCallData, final boolean nanoTimedTx, final int timeTaken, final ErrorRecord errorRecord, final Level logLevel) {
        final boolean strictMode = TransactionMonitor.strictMode;
        if (exitCallData.getExitCallId() == null) {
            return;
        }
        if (!this.isExitCallEnabled()) {
            return;
        }
        if ((txCtx != null) ? txCtx.isClosed() : secondaryCtx.isClosed()) {
            return;
        }
        // First branch: entry-point transaction and the call is not deferred, or it took at least
        // SnapshotConfig.MAX_CALLS, or it is forced. A deferred, unforced call below that
        // threshold skips this branch.
        if (txCtx != null && txCtx.isEntryPoint() && (!exitCallData.isDeferred() || timeTaken >= SnapshotConfig.MAX_CALLS || exitCallData.isForced())) {
            // A pending nano-timed transaction is only finished here unless the call is forced; a
            // forced call still builds its snapshot entry.
            final boolean pending = nanoTimedTx && txCtx.isPending();
            if (pending && !exitCallData.isForced()) {
                TransactionMonitorService.getInstance().getSnapshotService().finishTransaction(txCtx);
            }
            else {
                final SnapshotExitCall snapshotCall = this.buildExitCall(txCtx, className, methodName, timeTaken, errorRecord, exitCallData, secondaryCtx);
                // Exit-call details are filled in only when the context is not flagged.
                if (ctx != null && !ctx.isFlagged()) {
                    this.addSnapshotDetails(exitCallData, invokedObject, className, methodName, methodParameters, throwable, returnValue, snapshotCall);
                }
                this.applyExitCallProperties(snapshotCall, exitCallData);
                this.reportSnapshotCall(txCtx, invokedObject, className, methodName, methodParameters, throwable, returnValue, snapshotCall, exitCallData, logLevel);
                // Only nano-timed calls are also added to the context; every call that gets here
                // is sent to the snapshot service by reportSnapshotCall.
                if (nanoTimedTx) {
                    ctx.addSnapshotCall(snapshotCall);
                }
                ctx.finishSnapshot();
                if (strictMode) {
                    TransactionMonitorService.getInstance().getSnapshotService().finishTransaction(txCtx);
                }
            }
            if (!strictMode) {
                return;
            }
        }
        // Second branch, nano-timed only: the call failed, took at least the snapshot service's
        // depth limit, or is forced. The entry is built only when the context is not pending or
        // the call is forced.
        if (nanoTimedTx && (throwable != null || timeTaken >= TransactionMonitorService.getInstance().getSnapshotService().getDepthLimit() || exitCallData.isForced())) {
            if (!ctx.isPending() || exitCallData.isForced()) {
                final SnapshotExitCall snapshotCall = this.buildExitCall(txCtx, className, methodName, timeTaken, errorRecord, exitCallData, secondaryCtx);
                if (!ctx.isFlagged()) {
                    this.addSnapshotDetails(exitCallData, invokedObject, className, methodName, methodParameters, throwable, returnValue, snapshotCall);
                }
                this.applyExitCallProperties(snapshotCall, exitCallData);
                ctx.addSnapshotCall(snapshotCall);
                ctx.finishSnapshot();
                if (!strictMode) {
                    return;
                }
            }
            // When the entry is not built, only an entry-point transaction goes on to be finished.
            if (txCtx == null || !txCtx.isEntryPoint()) {
                return;
            }
            TransactionMonitorService.getInstance().getSnapshotService().finishTransaction(txCtx);
            if (!strictMode) {
                return;
            }
        }
        // Third branch, non-nano-timed only: an error, a JMS or CUSTOM_ASYNC exit point, a
        // duration of at least MAX_CALLS, or a forced call. This branch takes the entry from the
        // context instead of building one with buildExitCall.
        if (!nanoTimedTx && (throwable != null || this.getExitPointType() == TransactionExitPointType.JMS || this.getExitPointType() == TransactionExitPointType.CUSTOM_ASYNC || timeTaken >= SnapshotConfig.MAX_CALLS || exitCallData.isForced())) {
            final SnapshotExitCall snapshotCall = ctx.createSnapshotCall(true);
            // Details need a transaction context here; with only a secondary context the entry
            // gets just the timing properties.
            if (txCtx != null && !txCtx.isFlagged()) {
                this.addSnapshotDetails(exitCallData, invokedObject, className, methodName, methodParameters, throwable, returnValue, snapshotCall);
            }
            this.applyExitCallProperties(snapshotCall, exitCallData);
            ctx.setErrorRecord(errorRecord);
            ctx.finishSnapshot();
            if (!strictMode) {
                return;
            }
        }
        // Fourth branch: a non-nano-timed, non-deferred call with only a secondary context still
        // closes that context's snapshot with the shared error record.
        if (!nanoTimedTx && txCtx == null && secondaryCtx != null && !exitCallData.isDeferred()) {
            ctx.setErrorRecord(errorRecord);
            ctx.finishSnapshot();
        }
    }
    
    /**
     * Hook that gates snapshot recording and correlation in onMethodEnd.
     */
    protected boolean isExitCallEnabled() {
        return true;
    }
    
    private boolean isTrackedObject(final Object object) {
        return ObjectUtil.isTrackable(object);
    }
    
    /**
     * Hands the entry to the snapshot service for this exit point type. When the method returned a
     * trackable object, the entry is also linked to that object through JdbcCallTracker.
     */
    private void reportSnapshotCall(final TransactionContext txCtx, final Object invokedObject, final String className, final String methodName, final Object[] methodParameters, final Throwable throwable, final Object returnValue, final SnapshotExitCall snapshotCall, final ExitCallInfo2 exitCallData, final Level logLevel) {
        TransactionMonitorService.getInstance().getSnapshotService().handleExitCall(txCtx, snapshotCall, this.getExitPointType(), exitCallData);
        if (Level.DEBUG.isGreaterOrEqual(logLevel)) {
            AbstractExitCallInterceptor.LOG.debug(AbstractExitCallInterceptor.STRINGS[48] + MethodExecutionEnvironment.toString(invokedObject, className, methodName, methodParameters, throwable, returnValue) + AbstractExitCallInterceptor.STRINGS[46] + snapshotCall.getTimeTakenInMillis() + AbstractExitCallInterceptor.STRINGS[47] + this.getExitPointType());
        }
        if (this.isTrackedObject(returnValue)) {
            JdbcCallTracker.addExitCall(returnValue, snapshotCall);
        }
    }
    
    /**
     * Builds a snapshot entry from the call data. The sequence comes from the transaction context,
     * or from the secondary context when txCtx is null. With snapshot key K and sequence 7 the
     * counter becomes K7 outside strict mode and 7 in strict mode. Timing is set only when the
     * exit call is monitored. A nano-timed call stores nanoseconds and their millisecond
     * conversion, but in strict mode the millisecond field holds the raw nanosecond count. An
     * error record always means an error count of exactly 1.
     */
    private SnapshotExitCall buildExitCall(final TransactionContext txCtx, final String className, final String methodName, final int timeTaken, final ErrorRecord errorRecord, final ExitCallInfo2 exitCallData, final TransactionContext5 secondaryCtx) {
        final boolean strictMode = TransactionMonitor.strictMode;
        final boolean nanoTimed = exitCallData.isNanoTimed();
        final SnapshotExitCall snapshotCall = new SnapshotExitCall();
        if (errorRecord != null) {
            snapshotCall.setErrorCount(1);
            snapshotCall.setErrorDetails(this.getErrorMessage(errorRecord));
        }
        // Class and method name are joined with an empty separator.
        snapshotCall.setCallingMethod(className + "" + methodName);
        final String snapshotKey = (txCtx != null) ? txCtx.getSnapshotKey() : null;
        final int sequence = (txCtx != null) ? txCtx.getSequence() : secondaryCtx.getSequence();
        if (snapshotKey != null) {
            snapshotCall.setSnapshotSequenceCounter(snapshotKey + "" + sequence);
            if (strictMode) {
                snapshotCall.setSnapshotSequenceCounter(String.valueOf(sequence));
            }
        }
        else {
            snapshotCall.setSnapshotSequenceCounter(String.valueOf(sequence));
        }
        if (this.isExitCallMonitored()) {
            if (nanoTimed) {
                snapshotCall.setTimeTakenInNanos(timeTaken);
                snapshotCall.setTimeTakenInMillis((int)DurationFormat.toMillis(timeTaken));
                if (strictMode) {
                    snapshotCall.setTimeTakenInMillis(timeTaken);
                }
            }
            else {
                snapshotCall.setTimeTakenInMillis(timeTaken);
            }
        }
        snapshotCall.setToComponentId(exitCallData.getToComponentId());
        snapshotCall.setType(this.getExitPointType());
        snapshotCall.setExitPointName(this.getExitPointName());
        snapshotCall.setCustomExitPointId(this.getCustomExitPointId(exitCallData));
        snapshotCall.setNestedAsyncCalls(exitCallData.getNestedAsyncCalls());
        return snapshotCall;
    }
    
    /**
     * Hook for the error text placed on a snapshot entry; by default it returns the record's
     * message.
     */
    protected String getErrorMessage(final ErrorRecord errorRecord) {
        return errorRecord.getMessage();
    }
    
    /**
     * Empty hook; recordCallMetrics calls it only when a transaction context exists, passing
     * whether the call data is tracked.
     */
    protected void onExitCallComplete(final TransactionContext txCtx, final Object invokedObject, final String className, final String methodName, final Object[] methodParameters, final Throwable throwable, final Object returnValue, final boolean tracked) {
    }
    
    @Override
    public abstract int getInterceptorId();
    
    @Override
    public abstract String getName();
    
    @Override
    public abstract String getDescription();
    
    /**
     * Returns true to stop onMethodBegin before any call data is created. Excluded exit points are
     * always skipped. A snapshot-only exit point is skipped outside an entry point, and also
     * inside one when the config skips it while snapshotting. This branch reads
     * txCtx.isEntryPoint(), so it expects a transaction context.
     */
    protected boolean shouldSkipExit(final TransactionContext txCtx) {
        if (TransactionMonitorService.getInstance().getExitPointConfig().isExcluded(this.getExitPointType())) {
            return true;
        }
        if (TransactionMonitorService.getInstance().getExitPointConfig().isSnapshotOnly(this.getExitPointType())) {
            if (!txCtx.isEntryPoint()) {
                if (AbstractExitCallInterceptor.LOG.isTraceEnabled()) {
                    AbstractExitCallInterceptor.LOG.trace(AbstractExitCallInterceptor.STRINGS[45] + this.getExitPointType() + "");
                }
                return true;
            }
            if (TransactionMonitorService.getInstance().getExitPointConfig().isSkippedWhileSnapshotting(this.getExitPointType())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns true when the call is accepted. A null handler counts as rejection. The handler
     * fills in the call data first. If that yields an overflow backend, the call is marked
     * overflowed and is rejected unless the overflow backend is registered; if it is registered,
     * the backend is switched to it. The shared ExitCallFilter then makes the final decision.
     */
    private boolean applyExitCallFilters(final ExitCallInfo2 exitCallData, final Object invokedObject, final String className, final String methodName, final Object[] methodParameters, final Throwable throwable, final Object returnValue, final TransactionContext ctx) {
        final ExitCallHandler ecf = this.createExitCallHandler(invokedObject, className, methodName, methodParameters, throwable, returnValue, ctx, exitCallData);
        if (ecf == null) {
            return false;
        }
        ecf.process(invokedObject, className, methodName, methodParameters, throwable, returnValue, ctx, exitCallData);
        if (exitCallData.getBackendInfo() != null && exitCallData.getBackendInfo().isOverflowBackend()) {
            exitCallData.setOverflowed(true);
            if (!exitCallData.getBackendInfo().isOverflowBackendRegistered()) {
                return false;
            }
            exitCallData.setBackend(exitCallData.getBackendInfo().getOverflowBackend());
        }
        ExitCallFilter.applyFilter(exitCallData);
        return exitCallData.isAccepted();
    }
    
    /**
     * Default -1L means no custom exit point id; any other value switches CUSTOM exit points to
     * the named recording path in reportExitCallInfo.
     */
    protected long getCustomExitPointId(final ExitCallInfo2 exitCallData) {
        return -1L;
    }
    
    /**
     * Throws unless overridden. reportExitCallInfo calls it for CUSTOM exit points whose id is
     * above 0, so a subclass that returns such ids must override it.
     */
    protected String getCustomExitPointName(final ExitCallInfo2 exitCallData) {
        throw new IllegalStateException(AbstractExitCallInterceptor.STRINGS[20] + this.getExitPointType() + AbstractExitCallInterceptor.STRINGS[21] + this.getExitPointName());
    }
    
    private boolean hasCustomExitPointId(final ExitCallInfo2 exitCallData) {
        return this.getCustomExitPointId(exitCallData) != -1L;
    }
    
    /**
     * Builds the correlation payload for calls seen only through a secondary context. Its time
     * comes from the call data's own millisecond value, not from the timeTaken argument.
     * Snapshot-only exit points are never marked as time-tracked.
     */
    private ExitCallData buildExitCallInfo(final ExitCallInfo2 exitCallData, final Throwable throwable, final int timeTaken, final String exitCallId, final ExitCallInfo callInfo) {
        final ExitCallData data = new ExitCallData();
        data.type = this.getExitPointType();
        data.customExitPointId = this.getCustomExitPointId(exitCallData);
        data.exitPointName = this.getExitPointName();
        data.customExit = this.hasCustomExitPointId(exitCallData);
        data.callId = exitCallId;
        data.callInfo = callInfo;
        data.error = (throwable != null);
        data.timeTakenInMillis = exitCallData.getTimeTakenInMillis();
        data.timeTracked = (TransactionMonitorService.getInstance().getExitPointConfig().isSnapshotOnly(this.getExitPointType()) ? false : this.isExitCallMonitored());
        return data;
    }
    
    /**
     * Records the call in the transaction's metrics and in the service-wide aggregators. With only
     * a secondary context, it just attaches correlation data, and only when that context is
     * correlated. On the main path exitCallData must be non-null, and a transaction with no
     * TransactionInfo records nothing.
     */
    protected void reportExitCallInfo(final TransactionContext txCtx, final ExitCallInfo2 exitCallData, final TransactionContext5 secondaryCtx, final Object invokedObject, final String className, final String methodName, final Object[] methodParameters, final Throwable throwable, final Object returnValue, final int timeTaken, final Level logLevel) {
        final boolean strictMode = TransactionMonitor.strictMode;
        if (txCtx == null && secondaryCtx != null) {
            if (exitCallData != null && secondaryCtx.isCorrelated()) {
                exitCallData.setExitCallData(this.buildExitCallInfo(exitCallData, throwable, timeTaken, exitCallData.getExitCallId(), exitCallData.getBackendInfo()));
            }
            return;
        }
        try {
            final String exitCallId = exitCallData.getExitCallId();
            final List chain = txCtx.getCallChain();
            final TransactionInfo txInfo = txCtx.getTransactionInfo();
            if (txInfo == null) {
                return;
            }
            // Snapshot-only exit points are reported as not monitored; otherwise
            // isExitCallMonitored decides.
            final boolean monitored = TransactionMonitorService.getInstance().getExitPointConfig().isSnapshotOnly(this.getExitPointType()) ? false : this.isExitCallMonitored();
            recording: {
                // With an id, a CUSTOM exit point that has a custom id records under the resolved
                // name. Outside strict mode this replaces the generic recording; in strict mode
                // both run. Analytics are collected only for tracked calls. Example, not strict, a
                // non-CUSTOM tracked call with an id: recordExitCall goes to metrics and the
                // aggregator, analytics are collected, then the labeled block ends without the
                // backend-info step.
                if (exitCallId != null) {
                    callRecorded: {
                        if (this.getExitPointType() == TransactionExitPointType.CUSTOM && this.hasCustomExitPointId(exitCallData)) {
                            // Ids above 0 use the subclass's custom name; other custom ids use the
                            // generic exit point name.
                            final String name = (this.getCustomExitPointId(exitCallData) > 0L) ? this.getCustomExitPointName(exitCallData) : this.getExitPointName();
                            txInfo.getMetrics().recordExitCallWithList(txCtx, exitCallId, this.getExitPointType(), chain, name, monitored, timeTaken, throwable != null, exitCallData.isNanoTimed(), null, exitCallData.isTracked());
                            TransactionMonitorService.getInstance().getExitCallAggregator().recordExitCallWithList(txCtx, exitCallId, this.getExitPointType(), chain, name, monitored, timeTaken, throwable != null, exitCallData.isNanoTimed(), null, exitCallData.isTracked());
                            if (!strictMode) {
                                break callRecorded;
                            }
                        }
                        txInfo.getMetrics().recordExitCall(txCtx, exitCallId, this.getExitPointType(), this.getExitPointName(), chain, monitored, timeTaken, throwable != null, exitCallData.isNanoTimed(), null, exitCallData.isTracked());
                        TransactionMonitorService.getInstance().getExitCallAggregator().recordExitCall(txCtx, exitCallId, this.getExitPointType(), this.getExitPointName(), chain, monitored, timeTaken, throwable != null, exitCallData.isNanoTimed(), null, exitCallData.isTracked());
                        // The event tracker gets a record only when the call has a secondary
                        // backend.
                        if (exitCallData.getSecondaryBackend() != null) {
                            TransactionMonitorService.getInstance().getEventTracker().record(this.getExitPointType(), this.getExitPointName(), timeTaken, throwable != null);
                        }
                    }
                    if (!exitCallData.isTracked()) {
                        break recording;
                    }
                    TransactionMonitorService.getInstance().getAnalyticsCollector().collect(exitCallId, this.getExitPointType(), this.getExitPointName(), monitored, timeTaken, throwable != null, exitCallData.isNanoTimed());
                    if (!strictMode) {
                        break recording;
                    }
                }
                // Reached for calls without an id, for untracked calls in strict mode, and after
                // everything in strict mode. The backend info is read from the context's slot,
                // which onMethodEnd has not cleared yet, so it is the same call data.
                final ExitCallInfo info = txCtx.getExitCallInfo().getBackendInfo();
                if (info != null) {
                    if (this.getExitPointType() == TransactionExitPointType.CUSTOM && this.hasCustomExitPointId(exitCallData)) {
                        final String name = (this.getCustomExitPointId(exitCallData) > 0L) ? this.getCustomExitPointName(exitCallData) : this.getExitPointName();
                        txInfo.getMetrics().recordExitCallInfoWithList(txCtx, info, this.getExitPointType(), chain, name, monitored, timeTaken, throwable != null, exitCallData.isNanoTimed(), null, exitCallData.isTracked());
                        // In strict mode a CUSTOM call with a custom id is recorded under both the
                        // custom name and the generic exit point name.
                        if (strictMode) {
                            txInfo.getMetrics().recordExitCallInfo(txCtx, info, this.getExitPointType(), this.getExitPointName(), chain, monitored, timeTaken, throwable != null, exitCallData.isNanoTimed(), null, exitCallData.isTracked());
                        }
                    }
                    else {
                        txInfo.getMetrics().recordExitCallInfo(txCtx, info, this.getExitPointType(), this.getExitPointName(), chain, monitored, timeTaken, throwable != null, exitCallData.isNanoTimed(), null, exitCallData.isTracked());
                    }
                }
            }
            if (Level.DEBUG.isGreaterOrEqual(logLevel)) {
                AbstractExitCallInterceptor.LOG.debug(AbstractExitCallInterceptor.STRINGS[42] + txInfo + AbstractExitCallInterceptor.STRINGS[39] + monitored);
            }
        }
        catch (Throwable th) {
            AbstractExitCallInterceptor.LOG.warn(AbstractExitCallInterceptor.STRINGS[38] + MethodExecutionEnvironment.toString(secondaryCtx, className, methodName, methodParameters, throwable, returnValue) + AbstractExitCallInterceptor.STRINGS[40] + this.getExitPointType() + AbstractExitCallInterceptor.STRINGS[41] + txCtx, th);
        }
    }
    
    /**
     * By default a call is monitored exactly when the interceptor is enabled; buildExitCall sets
     * timing only when this is true.
     */
    protected boolean isExitCallMonitored() {
        return this.isInterceptorEnabled();
    }
    
    /**
     * Default false keeps filtering in onMethodBegin; returning true makes onMethodEnd filter
     * calls that are still unresolved.
     */
    protected boolean isAsyncExitCall(final ExitCallInfo2 exitCallData) {
        return false;
    }
    
    /**
     * Runs only on the no-context path of onMethodBegin. It flushes ExitCallCleanup when the
     * service property is enabled and the exit point is not snapshot-only; any failure is logged
     * at debug level and swallowed.
     */
    protected void runCleanup() {
        try {
            if (TransactionMonitorService.getInstance().isPropertyEnabled(AbstractExitCallInterceptor.STRINGS[43]) && !TransactionMonitorService.getInstance().getExitPointConfig().isSnapshotOnly(this.getExitPointType())) {
                ExitCallCleanup.flush();
            }
        }
        catch (Throwable t) {
            AbstractExitCallInterceptor.LOG.debug(AbstractExitCallInterceptor.STRINGS[44], t);
        }
    }
    
    /**
     * Gates metric recording and adding the call data to the context source.
     */
    protected abstract boolean isInterceptorEnabled();
    
    /**
     * Decides whether onMethodBegin runs the exit-call filters on the call data.
     */
    protected abstract boolean shouldCaptureCall(final ExitCallInfo2 p0);
    
    /**
     * Returning null makes applyExitCallFilters reject the call.
     */
    protected abstract ExitCallHandler createExitCallHandler(final Object p0, final String p1, final String p2, final Object[] p3, final Throwable p4, final Object p5, final TransactionContext p6, final ExitCallInfo2 p7);
    
    /**
     * Checked with the wait handle at several points in onMethodBegin before recording on the
     * snapshot.
     */
    protected abstract boolean shouldBeginSnapshot(final int p0);
    
    /**
     * The onMethodEnd counterpart of shouldBeginSnapshot.
     */
    protected abstract boolean shouldEndSnapshot(final int p0);
    
    /**
     * Receives a null context on the no-context paths, and null throwable and return value when
     * called from onMethodBegin.
     */
    protected abstract void recordSnapshotStart(final Object p0, final String p1, final String p2, final Object[] p3, final Throwable p4, final Object p5, final TransactionContext p6, final int p7);
    
    /**
     * Called only when the relevant context is not flagged.
     */
    protected abstract void addSnapshotDetails(final ExitCallInfo2 p0, final Object p1, final String p2, final String p3, final Object[] p4, final Throwable p5, final Object p6, final SnapshotExitCall p7);
    
    /**
     * Drives config lookups, metrics keys and snapshot entry types throughout this class.
     */
    protected abstract TransactionExitPointType getExitPointType();
    
    /**
     * Default name derived from the exit point type through EnumUtils; it is used in metrics,
     * snapshots and error messages.
     */
    protected String getExitPointName() {
        final TransactionExitPointType type = this.getExitPointType();
        return EnumUtils.nameOfOther(type, type);
    }
    
    /**
     * Fixed priority for every subclass that does not override it.
     */
    @Override
    public int getPriority() {
        return 6000;
    }
    
    /**
     * Adds timing and byte counts from the call data as properties on the snapshot entry. Nothing
     * is added unless wait time or CPU time is positive: with both at 0 and bytesIn at 500, the
     * method returns and the byte count is not recorded. Existing properties are kept, and only
     * positive values are written.
     */
    private void applyExitCallProperties(final SnapshotExitCall call, final ExitCallInfo2 exitCallData) {
        if (call == null || exitCallData == null) {
            return;
        }
        if (exitCallData.getWaitTime() <= 0L && exitCallData.getCpuTime() <= 0L) {
            return;
        }
        final NameValuePair[] properties = call.getProperties();
        // With no existing properties a new empty map is used, so the entry always ends up with an
        // ordered property array.
        final Map properties2 = (properties != null) ? NameValuePair.convertNameValuePairsToMap(properties) : new HashMap<String, String>();
        if (exitCallData.getWaitTime() > 0L) {
            properties2.put(AbstractExitCallInterceptor.STRINGS[28], Long.toString(exitCallData.getWaitTime()));
        }
        if (exitCallData.getQueueTime() > 0L) {
            properties2.put(AbstractExitCallInterceptor.STRINGS[25], Long.toString(exitCallData.getQueueTime()));
        }
        if (exitCallData.getBlockTime() > 0L) {
            properties2.put(AbstractExitCallInterceptor.STRINGS[24], Long.toString(exitCallData.getBlockTime()));
        }
        if (exitCallData.getCpuTime() > 0L) {
            properties2.put(AbstractExitCallInterceptor.STRINGS[27], Long.toString(exitCallData.getCpuTime()));
        }
        if (exitCallData.getBytesIn() > 0L) {
            properties2.put(AbstractExitCallInterceptor.STRINGS[23], Long.toString(exitCallData.getBytesIn()));
        }
        if (exitCallData.getBytesOut() > 0L) {
            properties2.put(AbstractExitCallInterceptor.STRINGS[26], Long.toString(exitCallData.getBytesOut()));
        }
        call.setProperties(NameValuePair.convertMapToOrderedNameValuePairs(properties2));
    }
    
    static {
        // Builds the logger name and every message and key string once, when the class loads,
        // through decodeString(toXorChars(...)).
        LOG = Logger.getLogger(decodeString(toXorChars("")));
        STRINGS = new String[] { decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")) };
    }
    
    /**
     * Changes only one-character input, XORing that single char with 0x5A; input of any other
     * length is returned unchanged as a char array.
     */
    private static char[] toXorChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length > 0 && chars.length < 2) {
            final int n = 0;
            chars[n] ^= 0x5A;
        }
        return chars;
    }
    
    /**
     * XORs each char in place with a key chosen by its position mod 5, cycling 12, 55, 3, 70, 90.
     * For example, index 7 gives 7 % 5 = 2 and key 3, and index 9 gives key 90.
     */
    private static String decodeString(char[] chars) {
        for (int i = 0, length = chars.length; i < length; ++i) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 55;
                    break;
                case 2:
                    key = 3;
                    break;
                case 3:
                    key = 70;
                    break;
                default:
                    key = 90;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        // Interning means equal results share one String instance.
        return new String(chars).intern();
    }
}
