package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;

/**
 * Names a correlation that an HTTP request started by the request's URI, when it has no name yet.
 */
public final class HttpCorrelationBinder {
    private HttpCorrelationBinder() {
    }

    /**
     * A name already set is never replaced, and a request without a URI leaves the correlation
     * unnamed.
     */
    public static void bind(CorrelationContext correlationContext, TransactionContext5 txCtx) {
        if (correlationContext == null || txCtx == null || correlationContext.getName() != null) {
            return;
        }
        final HttpRequest request = txCtx.getRequest();
        if (request != null && request.getUri() != null) {
            correlationContext.setName(request.getUri());
        }
    }
}
