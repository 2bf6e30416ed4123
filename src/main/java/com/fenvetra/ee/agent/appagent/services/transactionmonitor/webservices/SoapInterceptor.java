package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.util.string.StringUtil;

/**
 * The entry of a SOAP request into the web service engine: a request that no transaction takes yet is named after
 * the path of the endpoint it calls and its operation.
 */
public class SoapInterceptor extends WebServiceInterceptorBase {
    /**
     * Uses the JBossWS entry interceptor's id instead of an id of its own.
     */
    private static final int interceptorId = FastInterceptorClassRegistry$Id.JBossWSEntryInterceptor.ordinal();

    @Override
    protected void captureServiceName(InvocationContext invocationContext, Object invokedObject, String className,
                                      String methodName, Object[] params) {
        // Only a request without a transaction is named; once a transaction exists, its name
        // stays.
        if (params == null || params.length == 0 || params[0] == null
                || TransactionMonitorService.getInstance().getCurrentTransaction() != null) {
            return;
        }
        final WebServiceEndpointInfo endpoint = new WebServiceEndpointInfo(params[0]);
        final String path = endpoint.getPath();
        final String operation = endpoint.getOperationName();
        // With path /orders and operation create the name is /orders.create; without an operation
        // it is the path alone.
        final String name = StringUtil.isEmpty(operation) ? path : path + '.' + operation;
        // A null or empty name leaves the thread's name unchanged.
        if (!StringUtil.isEmpty(name)) {
            invocationContext.setCurrentBusinessTransactionName(name);
        }
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }
}
