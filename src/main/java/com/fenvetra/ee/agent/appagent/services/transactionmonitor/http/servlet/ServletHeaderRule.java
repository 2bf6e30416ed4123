package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;

/**
 * Starts the transaction of a servlet request at the methods that the servlet monitor's header rules name; the
 * fast delegator calls it directly.
 */
public class ServletHeaderRule extends AbstractServletInterceptor
{
    /**
     * Differs from the base only by this id; all behaviour is AbstractServletInterceptor's.
     */
    private static final int interceptorId = FastInterceptorClassRegistry$Id.ServletHeaderRule.ordinal();

    @Override
    public int getInterceptorId()
    {
        return interceptorId;
    }
}
