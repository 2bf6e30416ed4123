/*
 * Runs after each call it is bound to and drops the connection's stored URL and id through
 * DbCamSupport.forgetConnection. It does nothing before the call, and the id and name it reports
 * are fixed when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * Forgets what was kept about a connection (its URL and id) when the connection is closed.
 */
public class ConnectionCloseInterceptor extends AbstractInterceptor {
    private static final String name = ConnectionCloseInterceptor.class.getSimpleName();
    /**
     * The position of this interceptor in the registry's id enum, so reordering that enum changes
     * the id.
     */
    private static final int interceptorId = FastInterceptorClassRegistry$Id.JDBCConnectionCloseInterceptor.ordinal();

    @Override
    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
            int interceptorStateIndex) {
        return null;
    }

    @Override
    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
            Throwable throwable, Object returnValue, int interceptorStateIndex) {
        // Runs whether or not the call threw, so a connection whose close failed is forgotten too.
        DbCamSupport.forgetConnection(invokedObject);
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
