package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.agent.util.MethodBeginResult;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * The interceptor of the servlet entry points, and the base of its variants: reads the servlet request of the
 * intercepted call, names the business transaction from it and records the result once the transaction is attached.
 */
public class AbstractServletInterceptor extends AbstractTransactionInterceptor
{
    public static boolean controlFlag;

    /**
     * Each subclass keeps its own id and overrides getInterceptorId; without that override it
     * reports this one.
     */
    private static final int interceptorId = FastInterceptorClassRegistry$Id.ServletInterceptor.ordinal();

    @Override
    public int getInterceptorId()
    {
        return interceptorId;
    }

    @Override
    public TransactionEntryPointType getEntryPointType()
    {
        return TransactionEntryPointType.SERVLET;
    }

    @Override
    public Object startTransaction(Object target, String className, String methodName, Object[] params, int flags)
    {
        // Routes through correlate, so a subclass can change how the transaction starts by
        // overriding that one method.
        return correlate(target, className, methodName, params, flags);
    }

    /**
     * Starts the transaction of the intercepted request; a subclass that continues a transaction that called in
     * marks the result with MethodBeginResult.wrap.
     */
    public Object correlate(Object target, String className, String methodName, Object[] params, int flags)
    {
        return super.startTransaction(target, className, methodName, params, flags);
    }

    @Override
    public void endTransaction(Object state, Object target, String className, String methodName, Object[] params,
            Throwable thrown, Object returnValue, int flags)
    {
        // A wrapped result comes from a continued transaction. The base ends it with the unwrapped
        // state, then the monitor's own transaction is ended too. Plain state takes only the base
        // path.
        if (state instanceof MethodBeginResult)
        {
            super.endTransaction(((MethodBeginResult)state).getResult(), target, className, methodName, params, thrown, returnValue, flags);
            TransactionMonitorService.getMonitor().endTransaction();
            return;
        }
        super.endTransaction(state, target, className, methodName, params, thrown, returnValue, flags);
    }

    @Override
    protected InterceptorState createTransaction(InvocationContext invocationContext, Object target, String methodSignatureName, String methodName, Object[] params, int flags)
    {
        // Always completes the state: checkRule is passed as false.
        return createCorrelationState(invocationContext, target, methodSignatureName, methodName, params, flags);
    }

    protected InterceptorState createCorrelationState(InvocationContext invocationContext, Object target, String methodSignatureName, String methodName, Object[] params, int flags)
    {
        return interceptEntry(invocationContext, target, methodSignatureName, methodName, params, false, flags);
    }

    /**
     * Creates the request state of the intercepted call; unless <code>checkRule</code> is set, also completes it.
     */
    public InterceptorState interceptEntry(InvocationContext inv, Object caller, String className, String methodName, Object[] parms, boolean checkRule, int flags)
    {
        InterceptorState state = createContext(inv, caller, className, methodName, parms, flags);
        // No state, when there is no request argument, skips finishContext and returns null.
        if (state != null && !checkRule)
        {
            finishContext(state, inv, caller, className, methodName, parms);
        }
        return state;
    }

    protected InterceptorState createContext(InvocationContext inv, Object caller, String className, String methodName, Object[] parms, int flags)
    {
        // The first argument is the request; a missing or null one means there is nothing to
        // trace.
        Object servletRequest = getRequestFromArgs(parms);
        if (servletRequest == null)
        {
            return null;
        }
        return createServletRequestCall(inv, caller, servletRequest, className);
    }

    protected HttpRequest createServletRequestCall(InvocationContext context, Object servletInstance, Object servletRequest, String servletClassName)
    {
        // The request object is obtained from the invocation context, not constructed here, and
        // bound to this call's request, servlet and class. Subclasses set their flags on it after
        // this returns.
        ReflectiveRequest request = (ReflectiveRequest)context.obtain(ReflectiveRequest.class);
        request.bind(servletRequest, servletInstance, servletClassName, null);
        return request;
    }

    /**
     * Completes the request state once it is created. Nothing to add for a plain servlet request.
     */
    protected void finishContext(InterceptorState state, InvocationContext inv, Object caller, String className, String methodName, Object[] parms)
    {
    }

    /**
     * Gets the servlet request from the arguments of the intercepted method: its first argument.
     */
    protected Object extractPayload(Object[] parms)
    {
        // Null for a null or empty argument array.
        return parms == null || parms.length == 0 ? null : parms[0];
    }

    protected Object getRequestFromArgs(Object[] parms)
    {
        return extractPayload(parms);
    }

    /**
     * Gets the servlet response from the arguments of the intercepted method: its second argument.
     */
    protected Object getResponseFromArgs(Object[] parms)
    {
        // Null when there are fewer than two arguments.
        return parms == null || parms.length < 2 ? null : parms[1];
    }

    @Override
    protected boolean matchesInvocation(Object target, String methodSignatureName, String methodName, Object[] params)
    {
        return shouldIntercept(target, methodSignatureName, methodName, params);
    }

    protected boolean shouldIntercept(Object caller, String className, String methodName, Object[] parms)
    {
        // Calls with a null or missing first argument are not intercepted.
        return extractPayload(parms) != null;
    }

    @Override
    protected EntryPointProvider getTransactionMatcher()
    {
        // An override of getRuleFactory must not call getTransactionMatcher, which calls back into
        // it.
        return getRuleFactory();
    }

    protected EntryPointProvider getRuleFactory()
    {
        return super.getTransactionMatcher();
    }

    @Override
    protected void attachTransaction(InvocationContext invocationContext, String classBeanName, InterceptorState transactionInfo)
    {
        restoreState(invocationContext, classBeanName, transactionInfo);
    }

    protected void restoreState(InvocationContext invocationContext, String classBeanName, InterceptorState transactionInfo)
    {
        // The state is marked associated before the result is recorded, so recordResult sees it
        // attached.
        if (transactionInfo instanceof HttpRequest)
        {
            ((HttpRequest)transactionInfo).setAssociated(true);
        }
        CorrelationContext correlationContext = invocationContext.getCorrelationContext();
        // The correlation context's name, when there is one, wins over the bean name.
        recordResult(invocationContext, correlationContext == null ? classBeanName : correlationContext.getName(), transactionInfo);
    }

    /**
     * Records the named transaction on the intercepted request. Nothing to record for a plain servlet request.
     */
    protected void recordResult(InvocationContext inv, String transactionName, InterceptorState state)
    {
    }
}
