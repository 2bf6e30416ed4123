/*
 * Builds an exit call from the HTTP client's invocation info and, later, writes the transaction's
 * correlation value into that same request object. Both steps go through HttpCorrelationUtils with
 * this class's logger, and both do nothing when no invocation info is given.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.DefaultExitCallNameResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.AbstractHttpInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.ConnectionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpCorrelationUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * An HTTP exit call of the HTTP client requests that the servlet monitor's outbound rules match: the intercepted
 * request tells where the call goes, and carries the transaction's correlation header.
 */
public class HttpInterceptor extends AbstractHttpInterceptor {
    private static final Logger LOG = Logger.getLogger(HttpInterceptor.class.getName());
    /**
     * Fixed by the registry enum's position for the HTTP client interceptor rather than drawn from
     * the id counter, so it is the same each time the class loads.
     */
    private static final int INTERCEPTOR_ID = FastInterceptorClassRegistry$Id.HttpClientInterceptor.ordinal();

    private final DefaultExitCallNameResolver correlationHelper = new DefaultExitCallNameResolver();

    @Override
    protected ConnectionInfo createExitCall(Object invocationInfo, String methodSig, String methodName, Object[] args) {
        return invocationInfo == null ? null : HttpCorrelationUtils.extractConnectionInfo(LOG, invocationInfo);
    }

    @Override
    protected void injectCorrelationHeader(Object invocationInfo, String methodSig, String methodName, Object[] args,
                                           Throwable throwable, Object returnValue, TransactionContext txCtx,
                                           int retrySettings) {
        if (invocationInfo != null) {
            // The correlation value is resolved anew from txCtx on each call, then written into
            // the request object that createExitCall read its connection info from.
            HttpCorrelationUtils.injectCorrelation(LOG, invocationInfo, correlationHelper.resolve(txCtx));
        }
    }

    @Override
    public int getInterceptorId() {
        return INTERCEPTOR_ID;
    }

    @Override
    public String getName() {
        return getClass().getName();
    }

    @Override
    public String getDescription() {
        return getName();
    }
}
