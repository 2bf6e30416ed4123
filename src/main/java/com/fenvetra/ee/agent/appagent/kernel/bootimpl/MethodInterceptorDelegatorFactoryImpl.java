/*
 * Creates a MethodInterceptorDelegatorImpl for each request and passes the interceptor class names
 * and their transformation ids on unchanged; the constructor resolves the interceptor instances.
 */
package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IMethodInterceptorDelegator;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IMethodInterceptorDelegatorFactory;

public class MethodInterceptorDelegatorFactoryImpl implements IMethodInterceptorDelegatorFactory {

	/**
	 * The arrays are parallel: transformationIds[i] belongs to interceptorNames[i].
	 */
	public final IMethodInterceptorDelegator createMethodDelegatorInterceptor(String[] interceptorNames, int[] transformationIds) {
		return new MethodInterceptorDelegatorImpl(interceptorNames, transformationIds);
	}

}
