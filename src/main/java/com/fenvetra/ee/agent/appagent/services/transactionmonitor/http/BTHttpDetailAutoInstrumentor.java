package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;

import java.util.Map;

/**
 * Keeps the details of the HTTP request of a stalled transaction in its data, for its snapshot. The keys are
 * hidden strings, left empty.
 */
public final class BTHttpDetailAutoInstrumentor {
    private static final String[] KEYS = {"", "", ""};

    private BTHttpDetailAutoInstrumentor() {
    }

    /**
     * tx must not be null, since its business data is always read. The request of txInfo wins over
     * the transaction's own request when it has one.
     */
    public static void instrument(TransactionContext tx, TransactionContext5 txInfo) {
        final HttpRequest request = txInfo != null && txInfo.getRequest() != null ? txInfo.getRequest() : tx.getHttpRequest();
        final Map data = tx.getBusinessData();
        if (request == null || data == null) {
            return;
        }
        put(data, KEYS[0], request.getRequestUri());
        put(data, KEYS[1], request.getQueryString());
        put(data, KEYS[2], request.getHttpMethod());
    }

    /**
     * Null values are left out, so a missing URI, query or method adds no entry and keeps any
     * value already there.
     */
    private static void put(Map data, String name, String value) {
        if (value != null) {
            data.put(name, value);
        }
    }
}
