/*
 * After a bound call returns, hands its result and its first argument to DbCamSupport.prepare as
 * the statement and its SQL. No state is kept on begin.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * Keeps the SQL of the statements that a connection prepares, for their exit calls and bind values.
 */
public class ConnectionOpenInterceptor extends AbstractInterceptor {
    private static final String name = ConnectionOpenInterceptor.class.getSimpleName();
    private static final int interceptorId = FastInterceptorClassRegistry$Id.JDBCConnectionOpenInterceptor.ordinal();

    @Override
    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
            int interceptorStateIndex) {
        return null;
    }

    @Override
    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
            Throwable throwable, Object returnValue, int interceptorStateIndex) {
        // Skips a call that threw, returned null, or whose first argument is missing or not a
        // String; only past this check is the cast below sure to succeed.
        if (throwable != null || returnValue == null || params == null || params.length == 0
                || !(params[0] instanceof String)) {
            return;
        }
        DbCamSupport.prepare(returnValue, (String) params[0]);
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
