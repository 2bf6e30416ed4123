/*
 * Models an HTTP exit call made by an HTTP client library, on top of the generic exit-call
 * interceptor. The base-class overrides here pass control to a few subclass hooks. createCallData
 * asks the subclass where the call goes and wraps the answer in an HttpExitCallContext.
 * recordSnapshotStart has the subclass write the transaction's correlation header into the
 * outgoing request. addSnapshotDetails copies the call's detail string into the snapshot. Capture,
 * async and skip decisions go to overridable hooks whose defaults are capture, synchronous and not
 * skippable.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * An HTTP exit call of an HTTP client library: the subclass reads where the call goes from the intercepted
 * call, and writes the transaction's correlation header into the outgoing request.
 */
public abstract class AbstractHttpInterceptor extends AbstractExitCallInterceptor {
    public static int controlFlag;
    public static int loopGuard;

    /**
     * Reads the call's destination from the intercepted object and arguments, or returns null when
     * it cannot; a null result makes createCallData return null call data.
     */
    protected abstract ConnectionInfo createExitCall(Object invocationInfo, String methodSig, String methodName, Object[] args);

    /**
     * Called from recordSnapshotStart with the same arguments, so the subclass can reach the
     * outgoing request and the transaction that supplies the correlation value.
     */
    protected abstract void injectCorrelationHeader(Object invocationInfo, String methodSig, String methodName, Object[] args,
                                                    Throwable throwable, Object returnValue, TransactionContext txCtx, int retrySettings);

    /**
     * Default: every exit call is captured; subclasses narrow this through shouldCaptureCall.
     */
    protected boolean shouldCapture(ExitCallInfo2 exitCall) {
        return true;
    }

    protected boolean isAsync() {
        return false;
    }

    /**
     * Default false, which makes shouldSkipExit false whatever the base class would decide.
     */
    protected boolean isSkippable() {
        return false;
    }

    @Override
    protected ExitCallInfo2 createCallData(InvocationContext context, AbstractExitCallInterceptor interceptor, Object invokedObject,
                                           String className, String methodName, Object[] args, int callId) {
        final ConnectionInfo connection = createExitCall(invokedObject, className, methodName, args);
        // With no connection there is no call data.
        return connection == null ? null : new HttpExitCallContext(interceptor, connection);
    }

    /**
     * @return whether the interceptor runs even where the HTTP exit interceptors are not turned on
     */
    protected boolean isEnabledByDefault() {
        return false;
    }

    @Override
    protected boolean isInterceptorEnabled() {
        // An interceptor that is enabled by default ignores the service-wide switch; all others
        // follow it.
        return isEnabledByDefault() || TransactionMonitorService.isInterceptorEnabled();
    }

    @Override
    protected boolean shouldCaptureCall(ExitCallInfo2 exitCall) {
        return shouldCapture(exitCall);
    }

    @Override
    protected boolean isAsyncExitCall(ExitCallInfo2 exitCall) {
        return isAsync();
    }

    @Override
    protected boolean shouldSkipExit(TransactionContext txCtx) {
        // Both conditions must hold, so the base class's skip rule only applies to subclasses that
        // opt in.
        return isSkippable() && super.shouldSkipExit(txCtx);
    }

    @Override
    protected ExitCallHandler createExitCallHandler(Object invokedObject, String className, String methodName, Object[] args,
                                                    Throwable throwable, Object returnValue, TransactionContext txCtx, ExitCallInfo2 exitCall) {
        // Every call gets the handler returned by HttpExitCall.getInstance, whatever its
        // arguments.
        return HttpExitCall.getInstance();
    }

    @Override
    protected boolean shouldBeginSnapshot(int retrySettings) {
        // A snapshot is begun for any retry setting and never ended here, so header injection in
        // recordSnapshotStart runs on every call.
        return true;
    }

    @Override
    protected boolean shouldEndSnapshot(int retrySettings) {
        return false;
    }

    @Override
    protected void recordSnapshotStart(Object invokedObject, String className, String methodName, Object[] args, Throwable throwable,
                                       Object returnValue, TransactionContext txCtx, int retrySettings) {
        injectCorrelationHeader(invokedObject, className, methodName, args, throwable, returnValue, txCtx, retrySettings);
    }

    @Override
    protected void addSnapshotDetails(ExitCallInfo2 exitCall, Object invokedObject, String className, String methodName, Object[] args,
                                      Throwable throwable, Object returnValue, SnapshotExitCall snapshotExitCall) {
        // Only call data built by createCallData carries a spec; other kinds of call data leave
        // the detail string unset.
        if (exitCall instanceof HttpExitCallContext) {
            snapshotExitCall.setDetailString(((HttpExitCallContext) exitCall).getSpec().toDetailString());
        }
    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.HTTP;
    }
}
