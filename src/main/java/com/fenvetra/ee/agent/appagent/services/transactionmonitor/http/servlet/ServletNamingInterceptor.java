/*
 * At the start of the intercepted method, renames the business transaction of the thread's
 * invocation context using the class and method names. It does nothing when the thread has no
 * monitor, no context or no transaction. `getTransactionName` builds the name, and
 * `ServletNamingClassInterceptor` overrides it to use the class alone.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;

/**
 * Names the business transaction of the thread's request by the naming method that the request calls: its class
 * and method name.
 */
public class ServletNamingInterceptor extends AbstractInterceptor
{
    private static final int interceptorId = FastInterceptorClassRegistry$Id.ServletNamingInterceptor.ordinal();

    @Override
    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params, int methodId)
    {
        final TransactionMonitor monitor = TransactionMonitor.getInstance();
        // Either the monitor or its context can be null, and then nothing is named.
        final InvocationContext context = monitor == null ? null : monitor.getInvocationContext();
        // Names only a transaction that has already started on this thread.
        if (context != null && context.getTransactionContext() != null)
        {
            context.setCurrentBusinessTransactionName(getTransactionName(className, methodName));
        }
        return null;
    }

    protected String getTransactionName(String className, String methodName)
    {
        // For example, class "com.x.Foo" and method "handle" give "com.x.Foo.handle".
        return className + '.' + methodName;
    }

    @Override
    public boolean shouldCallOnMethodEnd()
    {
        // No end callback is needed: begin returns no state and leaves nothing to undo.
        return false;
    }

    public int getInterceptorId()
    {
        return interceptorId;
    }
}
