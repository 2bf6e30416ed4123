/*
 * Hooks servlet response status calls and passes an integer status, plus an optional message, to
 * the error capture service's HTTP error tracker. It acts only when a transaction is current and a
 * capture service exists. All the work happens at method begin, and the end hook does nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorCaptureService;

/**
 * Intercepts the status that a servlet response is given (sendError(int[, String]), setStatus(int)) and hands it
 * to the HTTP error tracking of the transaction's thread.
 */
public class HttpErrorInterceptor extends AbstractInterceptor {
    private static final int interceptorId = FastInterceptorClassRegistry$Id.ServletHttpErrorCodeInterceptor.ordinal();

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    @Override
    public Object onMethodBegin(Object response, String className, String methodName, Object[] params, int methodId) {
        // Skips calls whose first argument is not an Integer, such as an unexpected overload, and
        // calls made outside a transaction.
        if (params == null || params.length == 0 || !(params[0] instanceof Integer)
                || TransactionMonitorService.getInstance().getCurrentTransaction() == null) {
            return null;
        }
        final ErrorCaptureService errorService = TransactionMonitorService.getInstance().getErrorCaptureService();
        if (errorService != null) {
            // The message is taken only from a second non-null argument, so setStatus(int) and
            // sendError(int) record a null message.
            final String message = params.length > 1 && params[1] != null ? String.valueOf(params[1]) : null;
            errorService.getHttpErrorTracker().recordStatus((Integer) params[0], message);
        }
        // No state is carried to onMethodEnd, which ignores it.
        return null;
    }

    @Override
    public void onMethodEnd(Object state, Object response, String className, String methodName, Object[] params,
                            Throwable thrown, Object returnValue, int methodId) {
    }

    @Override
    public String getName() {
        return HttpErrorInterceptor.class.getSimpleName();
    }

    @Override
    public String getDescription() {
        return null;
    }
}
