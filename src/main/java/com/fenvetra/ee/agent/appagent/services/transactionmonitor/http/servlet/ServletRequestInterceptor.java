/*
 * Starts servlet transactions like its parent, but marks each request it builds as request-scoped.
 * The parent obtains and binds a `ReflectiveRequest` from the invocation context, and this class
 * sets the flag on the bound request before it is returned. It reports its own interceptor id.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;

/**
 * Starts the transaction of a servlet request whose match rules apply to this request only.
 */
public class ServletRequestInterceptor extends AbstractServletInterceptor
{
    private static final int interceptorId = FastInterceptorClassRegistry$Id.ServletRequestInterceptor.ordinal();

    @Override
    protected HttpRequest createServletRequestCall(InvocationContext context, Object servletInstance, Object servletRequest, String servletClassName)
    {
        HttpRequest request = super.createServletRequestCall(context, servletInstance, servletRequest, servletClassName);
        // The flag is set after `super` has bound the request, on the instance it returned.
        request.setRequestScoped(true);
        return request;
    }

    @Override
    public int getInterceptorId()
    {
        return interceptorId;
    }
}
