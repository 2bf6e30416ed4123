package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.AbstractServletInterceptor;

/**
 * Starts the transaction of an incoming HTTP request at the request handling method that the HTTP entry point rules
 * name: the request is the method's first argument, as at a servlet entry point.
 */
public class HttpEntryInterceptor extends AbstractServletInterceptor {
    /**
     * The ordinal of this interceptor's registry entry, so reordering that registry changes the
     * id.
     */
    private static final int INTERCEPTOR_ID = FastInterceptorClassRegistry$Id.HttpEntryInterceptor.ordinal();

    /**
     * The request handling itself is inherited from the servlet interceptor.
     */
    @Override
    public int getInterceptorId() {
        return INTERCEPTOR_ID;
    }
}
