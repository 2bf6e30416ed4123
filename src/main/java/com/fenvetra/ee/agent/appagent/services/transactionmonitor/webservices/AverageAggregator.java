package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.util.string.StringUtil;

/**
 * The interceptor that {@link WebServiceMonitorBootstrap} binds to the service's path methods (not the metric
 * aggregator of the same simple name, which is no interceptor): a request that no transaction takes yet is named
 * after the first segments of the path it calls, as many as the bootstrap's segment count property sets
 * ({@link DefaultFrameFactory}).
 */
public class AverageAggregator extends WebServiceInterceptorBase {
    /**
     * Reports the servlet naming interceptor's id.
     */
    private static final int interceptorId = FastInterceptorClassRegistry$Id.ServletNamingInterceptor.ordinal();
    private final FrameFactory frameFactory = new DefaultFrameFactory();

    @Override
    protected void captureServiceName(InvocationContext invocationContext, Object invokedObject, String className,
                                      String methodName, Object[] params) {
        // Skips calls without a first argument, and requests a transaction already runs for, so an
        // existing name is kept.
        if (params == null || params.length == 0 || params[0] == null
                || TransactionMonitorService.getInstance().getCurrentTransaction() != null) {
            return;
        }
        // The cast holds because the field always holds a DefaultFrameFactory.
        final DefaultFrame frame = (DefaultFrame) frameFactory.createFrame(invokedObject, className, methodName,
                params);
        final String name = frame.getPathName();
        // An empty path, for example "/" alone, leaves the name unset.
        if (!StringUtil.isEmpty(name)) {
            invocationContext.setCurrentBusinessTransactionName(name);
        }
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }
}
