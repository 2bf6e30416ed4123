package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpUriUtils;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServiceInterceptorBase;
import com.fenvetra.ee.util.string.StringUtil;

/**
 * The entry of a request into a JAX-RS resource: a request that no transaction takes yet is named after the URI
 * path of the request, read through a {@link JaxRsRequestContext} (the resource and the request are the call's
 * first two arguments), in the format of {@link JaxRsUriSettings}.
 */
public class ResourceInterceptor extends WebServiceInterceptorBase {
    /**
     * Reuses the servlet interceptor's id, as RestInterceptor does.
     */
    private static final int interceptorId = FastInterceptorClassRegistry$Id.ServletInterceptor.ordinal();

    @Override
    protected void captureServiceName(InvocationContext invocationContext, Object invokedObject, String className,
                                      String methodName, Object[] params) {
        // The request is the second argument; without it, or once a transaction exists, the name
        // is left alone.
        if (params == null || params.length < 2 || params[1] == null
                || TransactionMonitorService.getInstance().getCurrentTransaction() != null) {
            return;
        }
        final JaxRsRequestContext request = new JaxRsRequestContext();
        // Unlike ClientInterceptor, this passes the thread's invocation context to the request
        // reader.
        request.setup(invocationContext, invokedObject, null, null, params);
        final String uriPath = request.getUriPath();
        // An empty path sets no name; any other path is formatted before it names the request.
        if (!StringUtil.isEmpty(uriPath)) {
            invocationContext.setCurrentBusinessTransactionName(
                    HttpUriUtils.formatUri(uriPath, JaxRsUriSettings.getUriFormat()));
        }
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }
}
