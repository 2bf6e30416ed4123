package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.HttpInterceptor;

/**
 * An HTTP exit call at the method that writes the headers of an outgoing request: the request is the intercepted
 * object; it tells where the call goes and takes the transaction's correlation header.
 */
public class HttpHeaderInterceptor extends HttpInterceptor {
    /**
     * Only the id differs from HttpInterceptor: where the call goes and the header writing are
     * inherited.
     */
    private static final int INTERCEPTOR_ID = FastInterceptorClassRegistry$Id.HttpHeaderInterceptor.ordinal();

    @Override
    public int getInterceptorId() {
        return INTERCEPTOR_ID;
    }
}
