/*
 * Resolves one or more method interceptors by class name at construction, then calls their begin
 * and end hooks around an instrumented method. A lone interceptor is stored directly and several
 * are stored as an array; begin hooks run in array order and end hooks in reverse. A static
 * per-thread ReentrancyState skips nested dispatch, so interceptor code that reaches instrumented
 * methods on the same thread does not trigger hooks again. Each hook may be routed through a
 * privileged block via CallContext, is skipped when its breaker entry is set, is counted by
 * ObservationAggregator when that is enabled, and may be timed by the owner profiler. Throwables
 * from hooks are caught and logged or swallowed.
 */
package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.agent.appagent.AgentEntryPoint;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.BreakTracker;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IMethodInterceptorDelegator;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

import java.security.AccessController;

public class MethodInterceptorDelegatorImpl extends BaseMethodInterceptorDelegatorImpl
        implements IMethodInterceptorDelegator {

    // ---- Per-thread context (no allocation when privileged actions disabled) ----

    final ThreadLocal<CallContext> callContexts = new ThreadLocal<CallContext>();

    /**
     * Leaves interceptor null, so both dispatch entry points return at once.
     */
    public MethodInterceptorDelegatorImpl() {
    }

    /**
     * Creates the delegator for the named interceptors.
     * @param interceptorNames the interceptor class names
     * @param transformationIds the transformation id for each interceptor
     */
    @SuppressWarnings("unused")
    public MethodInterceptorDelegatorImpl(String[] interceptorNames, int[] transformationIds) {
    	// The registry flag is read once here; with the flag at 0, a single name ends as a lone
    	// instance and the loop below visits every name.
    	int lbe = InterceptorClassRegistry.disabledFlag;
        try {
            // Returning early leaves interceptor null, which turns every later dispatch into a
            // no-op.
            if (agentDisabled || disabled)
                return;
            // skip reentrant calls on this thread
            if (threadStates.get().isBusy())
                return;
            // enter marks this thread busy so that interceptor construction cannot re-enter any
            // delegator on it; the finally block's exit clears the mark even on failure.
            threadStates.get().enter();
            try {
                if (interceptorNames.length == 1) {
                    // A registered instance is reused as it is; its transformation id is not reset
                    // here.
                    interceptor = InterceptorClassRegistry.getInterceptorInstance(interceptorNames[0]);
                    if (interceptor != null) {
                        return;
                    }
                    Class<?> cl = findInterceptorClass(interceptorNames[0]);
                    if (cl != null) {
                        try {
                            // A fresh instance is given this call site's transformation id; a
                            // failure to create it is logged and construction carries on.
                            interceptor = cl.newInstance();
                            ((AMethodInterceptor) interceptor).setTransformationId(transformationIds[0]);
                        } catch (Throwable t) {
                            safeWarn(messages[1] + interceptorNames[0] + messages[2] + t.getMessage(), t);
                        }
                    }
                    if (lbe == 0) {
                        return;
                    }
                }
                // Each slot is filled from the registry or with a new instance; a slot whose class
                // cannot be found or created stays null and is skipped at dispatch, because
                // runMethodBegin and runMethodEnd return on a null interceptor.
                interceptor = new AMethodInterceptor[interceptorNames.length];
                int i = 0;
                do {
                    if (i >= interceptorNames.length) {
                        break;
                    }
                    ((AMethodInterceptor[]) interceptor)[i] = InterceptorClassRegistry.getInterceptorInstance(interceptorNames[i]);
                    if (((AMethodInterceptor[]) interceptor)[i] == null) {
                        Class<?> cl = findInterceptorClass(interceptorNames[i]);
                        if (cl != null) {
                            try {
                                ((AMethodInterceptor[]) interceptor)[i] = (AMethodInterceptor) cl.newInstance();
                                ((AMethodInterceptor[]) interceptor)[i].setTransformationId(transformationIds[i]);
                            } catch (Throwable t) {
                                safeWarn(messages[1] + interceptorNames[i] + messages[2] + t.getMessage(), t);
                            }
                        }
                    }
                    i++;
                } while (lbe == 0);
            } finally {
                threadStates.get().exit();
            }
        } catch (Throwable t) {
            // safety catch
        }
    }
    
	/**
	 * Looks the class up in the registry and logs a warning when it is not registered; a null
	 * result tells the caller to skip that name.
	 */
	private final Class<? extends AMethodInterceptor> findInterceptorClass(String interceptorName)
	{
		Class<? extends AMethodInterceptor> cl = InterceptorClassRegistry.getInterceptorClass(interceptorName);
		if (cl == null)
		    safeWarn(messages[1] + interceptorName + messages[0], null);
		return cl;
	}

	/**
	 * Holds either one AMethodInterceptor or an AMethodInterceptor array; null means there is
	 * nothing to dispatch.
	 */
	private Object interceptor;

	/**
	 * Static, so the busy mark is shared by every delegator on a thread, and nested hooks from any
	 * of them are skipped.
	 */
	private static ThreadLocal<ReentrancyState> threadStates;

	private static final boolean breakerEnabled;

	static {
		// Breaker checks apply only when the agent cannot retransform classes.
		breakerEnabled = !AgentEntryPoint.reTransformSupported;
		// per-thread reentrancy state
		threadStates = new ThreadStateInitializer();
	}
	
	/**
	 * Message fragments that are joined with class names and throwable messages in warnings: 1
	 * then 0 for a missing class, 1 then 2 for a failed creation, and 3 or 4 as the prefix for
	 * begin or end failures.
	 */
	private static final String[] messages;
	
	/**
	 * Returns the id stored by the latest runMethodBegin or runMethodEnd on the calling thread,
	 * that is, the interceptor that is running or last ran there.
	 */
	public final int getTransformationId() {
	    return threadStates.get().getTransformationId();
	}
	
	public final void safeOnMethodBegin(final MethodExecutionEnvironment env) {
	    // Same snapshot of the registry flag as in the constructor; it picks between the
	    // privileged route and the direct route below.
	    int lbe = InterceptorClassRegistry.disabledFlag;
		try {
			if (interceptor == null)
				return;
			// Skips nested calls while this thread is already dispatching, for example when an
			// interceptor calls instrumented code.
			if (threadStates.get().isBusy())
				return;
			threadStates.get().enter();
			try {
			    if (interceptor instanceof AMethodInterceptor) {
			        // dispatchWithCallType hands the call to a CallContext run under
			        // AccessController.doPrivileged; with the snapshot at 0 the method returns
			        // right after, without calling runMethodBegin directly.
			        if (usePrivilegedAction) {
                        dispatchWithCallType(CallType.SAFE_ON_METHOD_BEGIN, (AMethodInterceptor) interceptor, env);
                        if (lbe == 0) {
                            return;
                        }
                    }
			        runMethodBegin(env, (AMethodInterceptor) interceptor);
			        if (lbe == 0) {
			            return;
			        }
			    }
			    // Array case: begin hooks run from index 0 upward, so the first listed interceptor
			    // begins first.
			    int i = 0;
			    do {
			        if (i >= ((AMethodInterceptor[]) interceptor).length)
			            break;
	                if (usePrivilegedAction) {
	                    dispatchWithCallType(CallType.SAFE_ON_METHOD_BEGIN, ((AMethodInterceptor[]) interceptor)[i], env);
	                    if (lbe != 0) {
	                        runMethodBegin(env, ((AMethodInterceptor[]) interceptor)[i]);
	                    }
	                } else
	                    runMethodBegin(env, ((AMethodInterceptor[]) interceptor)[i]);	
	                i++;
			    }
			    while( lbe == 0 );
			} finally {
			    // Clears the busy mark even when a hook throws.
			    threadStates.get().exit();
			}
		} catch (Throwable t) {
			// safety catch
		}
	}

	private final void runMethodBegin(MethodExecutionEnvironment env, AMethodInterceptor corrected) {
		try {
			long start = 0;
			long end = 0;
			if (corrected == null)
				return;
			int transformationId = corrected.getTransformationId();

			try {
				// Ids below 5000 are checked against BreakTracker.BREAKER_ARRAY, and a set entry
				// skips the hook; a failed lookup is ignored, so the hook still runs.
				if (breakerEnabled && transformationId < 5000)
					if (BreakTracker.BREAKER_ARRAY[transformationId])
						return;
			} catch (Throwable e) {
				// safety catch
			}
			// Stored before the hook runs, so getTransformationId reports this interceptor while
			// it runs.
			threadStates.get().setTransformationId(transformationId);
			// Paired with beginExited in the finally block, so an entered call is also counted as
			// exited when the hook throws.
			if (ObservationAggregator.enabled)
				ObservationAggregator.beginEntered(transformationId);
			// With privileged actions on and the registry flag at 0, the call is handed to
			// dispatchWithCallType and this method returns without sampling or calling the hook
			// directly.
			if (usePrivilegedAction) {
				dispatchWithCallType(CallType.METHOD_BEGIN, corrected, env);
				if (InterceptorClassRegistry.disabledFlag == 0) {
					return;
				}
			}
			InvocationProfiler p = owner;
			// A sample is recorded only when the profiler chose to sample and sampleStart returned
			// a non-zero value.
			boolean s = p != null && p.shouldSampleCall(env, corrected);
			if (s) {
				start = p.sampleStart();
				end = p.sampleEnd();
			}
			corrected.onMethodBegin(env);
			if (start != 0) {
				p.recordSample(start, end, env, corrected, CallType.METHOD_BEGIN);
			}
	    return;
		} catch (Throwable t) {
			// Failures are logged with the interceptor's class name and are not rethrown.
			if (corrected != null)
				safeWarn(messages[3] + corrected.getClass().getName() + messages[2] + t.getMessage(), t);
		} finally {
			if (ObservationAggregator.enabled && corrected != null)
				ObservationAggregator.beginExited(corrected.getTransformationId());
		}
	}

	/**
	 * Normal and exceptional exits share one path; env is passed through unchanged.
	 */
	public final void safeOnMethodEndNormal(final MethodExecutionEnvironment env) {
		dispatchMethodEnd(env);
	}

	public final void safeOnMethodEndException(final MethodExecutionEnvironment env) {
		dispatchMethodEnd(env);
	}	
	
	/**
	 * Mirrors safeOnMethodBegin, with the same flag snapshot, busy check and privileged route, but
	 * it calls the end hooks.
	 */
	private void dispatchMethodEnd(final MethodExecutionEnvironment env) {
	    int lbe = InterceptorClassRegistry.disabledFlag;
		try {
			if (interceptor == null)
				return;
			if (threadStates.get().isBusy())
				return;
			threadStates.get().enter();
			try {
			    if (interceptor instanceof AMethodInterceptor) {
                    if (usePrivilegedAction) {
                        dispatchWithCallType(CallType.SAFE_ON_METHOD_END, (AMethodInterceptor) interceptor, env);
                        if (lbe == 0) {
                            return;
                        }
                    }
                    runMethodEnd(env, (AMethodInterceptor) interceptor);
                    if (lbe == 0) {
                        return;
                    }
                }
                // End hooks run from the last index down, so the first interceptor to begin is the
                // last to end; for three interceptors the order is 2, 1, 0.
                int i = ((AMethodInterceptor[]) interceptor).length - 1;
                do {
                    if (i < 0)
                        break;
                    if (usePrivilegedAction) {
                        dispatchWithCallType(CallType.SAFE_ON_METHOD_END, ((AMethodInterceptor[]) interceptor)[i], env);
                        if (lbe != 0) {
                            runMethodEnd(env, ((AMethodInterceptor[]) interceptor)[i]);
                        }
                    } else
                        runMethodEnd(env, ((AMethodInterceptor[]) interceptor)[i]);

                    i--;
                }
                while( lbe == 0 );
			} finally {
			    threadStates.get().exit();
			}
		} catch (Throwable t) {
			// safety catch
		}
	}

	/**
	 * Mirrors runMethodBegin for the end hook: the same breaker skip, thread id record, sampling
	 * and privileged route, counted with endEntered and endExited.
	 */
	private final void runMethodEnd(MethodExecutionEnvironment env, AMethodInterceptor corrected) {
		try {
			long start = 0;
			long end = 0;
			if (corrected == null)
				return;
			int transformationId = corrected.getTransformationId();
			try {
				if (breakerEnabled && transformationId < 5000)
					if (BreakTracker.BREAKER_ARRAY[transformationId])
						return;

			} catch (Throwable e) {
				// safety catch
			}
			threadStates.get().setTransformationId(transformationId);
			if (ObservationAggregator.enabled)
				ObservationAggregator.endEntered(transformationId);
			if (usePrivilegedAction) {
			    dispatchWithCallType(CallType.METHOD_END, corrected, env);
			    if (InterceptorClassRegistry.disabledFlag == 0) {
			        return;
			    }
            }
			InvocationProfiler p = owner;
			boolean s = p != null && p.shouldSampleCall(env, corrected);
			if (s) {
				start = p.sampleStart();
				end = p.sampleEnd();
			}
			corrected.onMethodEnd(env);
			if (start != 0) {
			    p.recordSample(start, end, env, corrected, CallType.METHOD_END);
			}
	    return;
		} catch (Throwable t) {
			if (corrected != null)
				safeWarn(messages[4] + corrected.getClass().getName() + messages[2] + t.getMessage(), t);
		} finally {
			if (ObservationAggregator.enabled && corrected != null)
				ObservationAggregator.endExited(corrected.getTransformationId());
		}

	}

    static {
    	// Assigned once during class initialisation, so it is set before any instance or warning
    	// can use it.
    	messages = new String[] {
        			"".intern()
        			,
        			"".intern()
        			,
        			"".intern()
        			,
        			"".intern()
        			,
        			"".intern()
            	};
        }

    /**
     * Runs the call of the given type inside a privileged block, reusing a
     * per-thread {@link CallContext}.
     */
    final void dispatchWithCallType(CallType ct, AMethodInterceptor interceptor, MethodExecutionEnvironment executionEnvironment) {
        // One CallContext per thread is created lazily and then reused, so calls after the first
        // one on a thread allocate nothing.
        CallContext ctx = callContexts.get();
        if (ctx == null) {
            ctx = new CallContext();
            callContexts.set(ctx);
        }
        // set binds the call and clear drops it after doPrivileged returns; if doPrivileged
        // throws, clear is skipped and the next set overwrites the old values.
        ctx.set(ct, interceptor, executionEnvironment, this);
        AccessController.doPrivileged(ctx);
        ctx.clear();
    }

    /**
     * Package-visible helper for {@link CallContext} to invoke the private
     * {@code runMethodBegin}.
     */
    static void runMethodBeginFor(MethodInterceptorDelegatorImpl self, MethodExecutionEnvironment env, AMethodInterceptor interceptor) {
        self.runMethodBegin(env, interceptor);
    }

    /**
     * Package-visible helper for {@link CallContext} to invoke the private
     * {@code runMethodEnd}.
     */
    static void runMethodEndFor(MethodInterceptorDelegatorImpl self, MethodExecutionEnvironment env, AMethodInterceptor interceptor) {
        self.runMethodEnd(env, interceptor);
    }
}
