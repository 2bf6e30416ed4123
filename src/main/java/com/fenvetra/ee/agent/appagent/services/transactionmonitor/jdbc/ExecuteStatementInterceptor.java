/*
 * After a bound call returns, passes the invoked object to JdbcCallTracker.setFlag, with true when
 * the call threw and false otherwise. While JdbcCallTracker.disabled is set, it does nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * Ends the tracking of a result set's rows when the result set is closed.
 */
public class ExecuteStatementInterceptor extends AbstractInterceptor {
    private static final String name = ExecuteStatementInterceptor.class.getSimpleName();
    private static final int interceptorId = FastInterceptorClassRegistry$Id.JDBCExecuteStatementInterceptor.ordinal();

    @Override
    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
            int interceptorStateIndex) {
        return null;
    }

    @Override
    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
            Throwable throwable, Object returnValue, int interceptorStateIndex) {
        // Checked on each call rather than at load, so setting the switch later also stops the
        // flagging.
        if (JdbcCallTracker.disabled) {
            return;
        }
        // The flag is the outcome of the call: true means it ended with an exception.
        JdbcCallTracker.setFlag(invokedObject, throwable != null);
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return name;
    }
}
