package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallResult;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Base of the web service exit call interceptors: the state of the call (an ExecutionState) is read from the method
 * execution, and the exit call that identifies the web service backend is made from it.
 */
public abstract class AbstractTransactionInterceptor extends AbstractExitCallMonitor {
    @Override
    protected ExitCallResult createExitCall(MethodExecutionEnvironment env, TransactionContext context) {
        // A null state means the method made no web service call, and no exit call is made.
        ExecutionState state = getState(env);
        return state == null ? null : createExitCall(env, state);
    }

    /**
     * @return the state of the intercepted call, or null when it makes no web service call
     */
    protected ExecutionState getState(MethodExecutionEnvironment env) {
        // By default this returns createContext, which gives null, so a subclass must override one
        // of them before any exit call is made.
        return createContext(env);
    }

    protected ExecutionState createContext(MethodExecutionEnvironment env) {
        return null;
    }

    protected abstract ExitCallResult createExitCall(MethodExecutionEnvironment env, ExecutionState state);

    @Override
    protected boolean isExitCallEnabled() {
        return true;
    }

    @Override
    protected boolean isSnapshotCandidate() {
        return true;
    }

    @Override
    protected boolean isSnapshotEnabled() {
        // These calls are snapshot candidates, but snapshots stay off for them.
        return false;
    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.WEB_SERVICE;
    }

    /**
     * Nothing happens at the start; the exit call is built in createExitCall.
     */
    @Override
    protected void handleStart(MethodExecutionEnvironment env, TransactionContext context) {
    }

    @Override
    protected void handleExitCall(MethodExecutionEnvironment env, SnapshotExitCall exitCall) {
    }
}
