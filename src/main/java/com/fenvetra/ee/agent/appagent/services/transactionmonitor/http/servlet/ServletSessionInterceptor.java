package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpSessionInterceptor;

/**
 * Records the session of the thread's servlet request on the thread at the servlet methods that the servlet monitor
 * instruments as exit points; the fast delegator calls it directly.
 */
public class ServletSessionInterceptor extends HttpSessionInterceptor
{
    /**
     * The only thing this class adds to HttpSessionInterceptor is this id, by which the fast
     * delegator tells it apart.
     */
    private static final int interceptorId = FastInterceptorClassRegistry$Id.ServletSessionInterceptor.ordinal();

    @Override
    public int getInterceptorId()
    {
        return interceptorId;
    }
}
