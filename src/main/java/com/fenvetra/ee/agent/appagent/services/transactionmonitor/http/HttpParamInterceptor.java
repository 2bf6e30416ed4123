package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;

/**
 * Marks the parameters of the thread's HTTP request parsed once the application has parsed them, so that the
 * parameters the naming and match rules read no longer change what the application reads.
 */
public class HttpParamInterceptor extends AbstractInterceptor {
    private static final int INTERCEPTOR_ID = FastInterceptorClassRegistry$Id.HttpParamInterceptor.ordinal();

    /**
     * The parameters are marked parsed only when the parsing method returned normally; a throw
     * leaves them unmarked, so a later call can mark them.
     */
    @Override
    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
                            Throwable thrown, Object returnValue, int methodId) {
        final TransactionMonitor monitor = TransactionMonitor.getInstance();
        // The invocation context is assumed non-null once a monitor exists.
        final TransactionContext5 context = monitor == null ? null : monitor.getInvocationContext().getTransactionContext();
        final HttpRequest request = context == null ? null : context.getRequest();
        if (request != null && thrown == null) {
            request.setParametersParsed(true);
        }
    }

    public int getInterceptorId() {
        return INTERCEPTOR_ID;
    }
}
