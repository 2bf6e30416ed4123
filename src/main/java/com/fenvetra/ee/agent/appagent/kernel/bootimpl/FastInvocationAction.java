/*
 * Carries one fast-interceptor call, begin or end, as a reusable PrivilegedAction: a setup method
 * fills the fields, then run invokes the interceptor and returns its result. setupBegin or
 * setupEnd has to be called before each run, because run dispatches on the call type that they
 * set. When the owner profiler chooses to sample the call, run records a sample after the
 * interceptor returns.
 */
package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

import java.security.PrivilegedAction;

final class FastInvocationAction implements PrivilegedAction<Object> {
    private CallType callType;
	// target, parameters, thrown and extraState are cleared after each call.
    private int methodId;
    private int transformationId;
    private Object target;
    private String className;
    private String methodName;
    private IFastMethodInterceptor interceptor;
    private Object[] parameters;
    private Object returnValue;
    private Throwable thrown;
    private Object extraState;
    
	/**
	 * Prepares a METHOD_BEGIN call; returnValue, thrown and extraState keep whatever an earlier
	 * setupEnd stored, but the begin branch of run does not read them.
	 */
	void setupBegin(IFastMethodInterceptor interceptor, int methodId, int transformationId, Object target, String className,
			String methodName, Object[] parameters)
    {
        callType = CallType.METHOD_BEGIN;
		this.interceptor = interceptor;
	    this.methodId = methodId;
	    this.transformationId = transformationId;
		this.target = target;
        this.className = className;
	    this.methodName = methodName;
	    this.parameters = parameters;
    }

	/**
	 * Prepares a METHOD_END call with the outcome of the intercepted method; when
	 * AFastMethodInterceptor.controlFlag is set, the registry's disabledFlag is raised by one, for
	 * example from 0 to 1.
	 */
	void setupEnd(IFastMethodInterceptor interceptor, int methodId, int transformationId, Object target, String className, String methodName, 
			Object[] parameters, Object returnValue, Object extraState, Throwable thrown)
    {
		int lbe = InterceptorClassRegistry.disabledFlag;
		this.interceptor = interceptor;
		callType = CallType.METHOD_END;
	    this.methodId = methodId;
	    this.transformationId = transformationId;
		this.target = target;
        this.className = className;
	    this.methodName = methodName;
	    this.parameters = parameters;
		this.returnValue = returnValue;
		this.extraState = extraState;
        this.thrown = thrown;
        if (AFastMethodInterceptor.controlFlag) {
            lbe++;
            InterceptorClassRegistry.disabledFlag = lbe;
        }
    }
	
	public Object run() {
		Object result = null;
	    long start = 0;
	    long stop = 0;
		InvocationProfiler p = BaseMethodInterceptorDelegatorImpl.owner;
		// Sampling is asked for only when a profiler is installed as owner; otherwise start stays
		// 0 and no sample is recorded.
		boolean s = p != null && p.shouldSample(methodId, interceptor);
		if (s) {
			start = p.sampleStart();
			stop = p.sampleEnd();
		}
        switch (callType) {
	        case METHOD_BEGIN:
	        	try {
	        		// This result becomes the value of run, which is what
	        		// AccessController.doPrivileged returns when the action runs through it.
	        		result = interceptor.onMethodBegin(target, className, methodName, parameters, transformationId);
	        		if (start != 0) {
	    				p.recordFastSample(start, stop, methodId, interceptor, CallType.METHOD_BEGIN);
	        		}
	        	} finally {
	        		// Cleared even when the interceptor throws; the exception still leaves run.
	        		target = null;
	        		parameters = null;
	        	}
	            break;
	        case METHOD_END:
	        	try {
		            interceptor.onMethodEnd(returnValue, target, className, methodName, parameters,
		                    thrown, extraState, transformationId);
	        		if (start != 0) {
	    				p.recordFastSample(start, stop, methodId, interceptor, CallType.METHOD_END);
	        		}
	        	} finally {
	        		target = null;
	        		parameters = null;
	        		thrown = null;
	        		extraState = null;
	        	}
	            break;
	        // Any other call type does nothing and returns null.
	        default:
	            break;
        }
		return result;
	}
}
