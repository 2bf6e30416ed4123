/*
 * Handles HTTP exit calls where the request object is the first argument of the intercepted
 * method. The destination and the correlation header are both handled by reflection through
 * HttpCorrelationUtils on that argument. The header value comes from this interceptor's name
 * resolver applied to the current transaction.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.DefaultExitCallNameResolver;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * An HTTP exit call at the methods of an HTTP client that execute an HTTP method: the HTTP method (the request) is
 * the call's first argument; it tells where the call goes and takes the transaction's correlation header.
 */
public class HttpMethodInterceptor extends AbstractHttpInterceptor {
    private static final Logger LOG = Logger.getLogger(HttpMethodInterceptor.class.getName());
    private static final int INTERCEPTOR_ID = FastInterceptorClassRegistry$Id.HttpMethodInterceptor.ordinal();

    /**
     * Resolves the correlation value from the transaction context; one resolver serves all calls
     * of this interceptor.
     */
    private final DefaultExitCallNameResolver correlationHelper = new DefaultExitCallNameResolver();

    @Override
    protected ConnectionInfo createExitCall(Object invocationInfo, String methodSig, String methodName, Object[] args) {
        final Object method = getMethod(args);
        // With no first argument there is no exit call; failures while reading the URL are logged
        // at debug level and also give null.
        return method == null ? null : HttpCorrelationUtils.extractConnectionInfo(LOG, method);
    }

    @Override
    protected void injectCorrelationHeader(Object invocationInfo, String methodSig, String methodName, Object[] args,
                                           Throwable throwable, Object returnValue, TransactionContext txCtx,
                                           int retrySettings) {
        final Object method = getMethod(args);
        if (method != null) {
            // The header is only written when a request argument exists.
            HttpCorrelationUtils.injectCorrelation(LOG, method, correlationHelper.resolve(txCtx));
        }
    }

    private static Object getMethod(Object[] args) {
        // Null or empty argument arrays both yield null, which both callers treat as "no request".
        return args == null || args.length == 0 ? null : args[0];
    }

    @Override
    public int getInterceptorId() {
        return INTERCEPTOR_ID;
    }

    @Override
    public String getName() {
        // The name, and the description below, are the class name of the running interceptor.
        return getClass().getName();
    }

    @Override
    public String getDescription() {
        return getName();
    }
}
