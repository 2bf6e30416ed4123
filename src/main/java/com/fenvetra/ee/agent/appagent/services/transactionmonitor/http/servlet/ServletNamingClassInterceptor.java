package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;

/**
 * Names the business transaction of the thread's request by the class of the naming method that the request calls.
 */
public class ServletNamingClassInterceptor extends ServletNamingInterceptor
{
    private static final int interceptorId = FastInterceptorClassRegistry$Id.ServletNamingClassInterceptor.ordinal();

    @Override
    protected String getTransactionName(String className, String methodName)
    {
        // The class name alone: com.example.Shop, where the base gives com.example.Shop.checkout.
        return className;
    }

    @Override
    public int getInterceptorId()
    {
        return interceptorId;
    }
}
