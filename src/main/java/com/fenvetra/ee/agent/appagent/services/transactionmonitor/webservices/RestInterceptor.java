package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.util.string.StringUtil;

/**
 * The entry of a REST request into the web service engine: a request that no transaction takes yet is named after
 * the service name that the request's first argument holds ({@link ServiceNameHolder}).
 */
public class RestInterceptor extends WebServiceInterceptorBase {
    /**
     * Reuses the servlet interceptor's id, as ResourceInterceptor does; this is not an id of its
     * own.
     */
    private static final int interceptorId = FastInterceptorClassRegistry$Id.ServletInterceptor.ordinal();

    @Override
    protected void captureServiceName(InvocationContext invocationContext, Object invokedObject, String className,
                                      String methodName, Object[] params) {
        // A request that already has a transaction keeps its name, and without a first argument
        // there is nothing to read.
        if (params == null || params.length == 0 || params[0] == null
                || TransactionMonitorService.getInstance().getCurrentTransaction() != null) {
            return;
        }
        final String name = new ServiceNameHolder(params[0]).getValue();
        // A null or empty service name leaves the thread's name unchanged.
        if (!StringUtil.isEmpty(name)) {
            invocationContext.setCurrentBusinessTransactionName(name);
        }
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }
}
