package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;

/**
 * Starts the transaction of a servlet request whose parameters the application has parsed already, so that
 * parameter naming may read them.
 */
public class ServletParamInterceptor extends AbstractServletInterceptor
{
    private static final int interceptorId = FastInterceptorClassRegistry$Id.ServletParamInterceptor.ordinal();

    @Override
    protected HttpRequest createServletRequestCall(InvocationContext context, Object servletInstance, Object servletRequest, String servletClassName)
    {
        HttpRequest request = super.createServletRequestCall(context, servletInstance, servletRequest, servletClassName);
        // Set after the base has bound the request, so parameter naming may read the parameters;
        // the plain servlet interceptor leaves it unset.
        request.setParametersParsed(true);
        return request;
    }

    @Override
    public int getInterceptorId()
    {
        return interceptorId;
    }
}
