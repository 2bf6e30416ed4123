/*
 * Acts only at the begin of an RMI client call; the end does nothing. A current transaction
 * context is required, the subclass must supply the exit call, and RmiExitCall must produce an
 * exit point. After that, the context's exit call info is named by getCallName, and onExit runs
 * only when the subclass reports itself enabled.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;

/**
 * Base of the RMI client interceptors: inside a transaction, the remote end that a call goes to becomes the
 * backend of the current exit call, named after the called method.
 */
public abstract class AbstractMethodInterceptor extends AMethodInterceptor {
    public static boolean flag = false;
    public static boolean breakFlag = false;

    @Override
    public void onMethodBegin(MethodExecutionEnvironment env) {
        intercept(env);
    }

    @Override
    public void onMethodEnd(MethodExecutionEnvironment env) {
    }

    public void intercept(MethodExecutionEnvironment env) {
        TransactionContext tc = TransactionMonitorService.getInstance().getCurrentContext();
        if (tc == null) {
            return;
        }
        ExitCallContext exit = getExitCall(env);
        // Either a missing exit call or an exit point that RmiExitCall cannot create stops the
        // interception before any naming.
        if (exit == null || new RmiExitCall(env, exit).createExitPoint() == null) {
            return;
        }
        ExitCallInfo2 call = tc.getExitCallInfo();
        // When the exit call info is null, naming is skipped, but onExit can still run.
        if (call != null) {
            call.setExitPointName(getCallName(env));
        }
        if (isEnabled()) {
            onExit(env, tc);
        }
    }

    protected abstract String getCallName(MethodExecutionEnvironment env);

    protected abstract ExitCallContext getExitCall(MethodExecutionEnvironment env);

    protected abstract boolean isEnabled();

    protected abstract void onExit(MethodExecutionEnvironment env, TransactionContext tc);
}
