/*
 * Defines the sampling hooks that both delegators consult around every interceptor call: a
 * shouldSample check for fast or regular interceptors, start and end values from sampleStart and
 * sampleEnd, and a record call that receives those values together with the call type.
 */
package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

public interface InvocationProfiler {
	/**
	 * @return true if the fast interceptor call should be sampled.
	 */
	boolean shouldSample(int transformationId, IFastMethodInterceptor corrected);

	/**
	 * @return true if the interceptor call should be sampled.
	 */
	boolean shouldSampleCall(MethodExecutionEnvironment env, AMethodInterceptor corrected);

	boolean isActive();

	/**
	 * Callers treat a return of 0 as not sampled and then skip recording.
	 */
	long sampleStart();

	long sampleEnd();
	
	void recordFastSample(long start, long stop, int transformationId, IFastMethodInterceptor corrected, CallType ct);

	void recordSample(long start, long end, MethodExecutionEnvironment env, AMethodInterceptor corrected, CallType ct);

	void recordCompletion(long start, long end, CallType ct);
}
