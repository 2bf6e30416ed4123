package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.agent.appagent.AgentEntryPoint;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.BreakTracker;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IFastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IFastMethodInterceptorDelegator;

import java.security.AccessController;

/**
 * Default implementation of the primary method-interception facade (IFastMethodInterceptorDelegator).
 *
 * Responsibilities:
 *  - Dispatches method-begin and method-end callbacks to registered interceptor instances per FMID
 *  - Performs per-thread reentrancy detection via the ReentrancyState thread-local
 *  - Applies optional per-interceptor timing / profiling (InvocationProfiler)
 *  - Honours the circuit-breaker set BREAKER_ARRAY so broken interceptors are skipped cheaply
 *  - Optionally wraps callbacks in AccessController.doPrivileged()
 *  - Exposes variants without the reentrancy check (safeOnMethodBeginNoReentrantCheck / EndNoReentrantCheck)
 *
 * All public entry points are "safe" wrappers that catch Throwable to prevent any interception bug
 * from propagating into the instrumented application.
 */
public class FastMethodInterceptorDelegatorImpl extends BaseMethodInterceptorDelegatorImpl implements IFastMethodInterceptorDelegator  {

    static ThreadLocal<FastInvocationAction> callContexts = new ThreadLocal<FastInvocationAction>();

    private Object disabledSentinel = new Object();

    private static final boolean breakersEnabled = !(AgentEntryPoint.reTransformSupported);

    // Method name for which end callbacks on static calls are ignored
    private static final String ignoredMethodName = decode("");

    // Per-thread reentrancy state
    private ThreadLocal<ReentrancyState> reentrancyStates = new ReentrancyStateThreadLocal(this);

    private final IFastInterceptorClassRegistry interceptorRegistry = FastInterceptorClassRegistryBoot.getRegisteredImplementation();

    private static final String[] decodedStrings = new String[] {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };

    public final int getTransformationId() {
        return reentrancyStates.get().getTransformationId();
    }

    /*********************************
     *
     *
     * Main delegator methods
     *
     *
     *********************************/

	@Override
	public final void setAgentDisabled(boolean agentDisabled) {
		this.agentDisabled=agentDisabled;
	}

    /**
     * When MethodBegin is called, find the real interceptor given the FMID, and call the real MethodBegin.
     * For FMIDs above the IgnoreReentrantCheckOnBeginMarker, a call made while this thread is already
     * inside a callback is skipped.
     *
     * The returned momento is handed back to us unchanged in MethodEnd.
     */
	public final Object safeOnMethodBegin(int fmid, int tracerId, Object calledObj, String className, String methodName, Object[] params) {
        try {
            if (agentDisabled || disabled) {
                return disabledSentinel;
            }

            // check if this FMID=transformation id has been marked as "not to be dispatched"
            if (interceptorRegistry.shouldNotDispatchFMID(fmid)) return null;

            // Reentrancy is only checked for FMIDs above the marker.
            // If currently active, don't proceed further.
            ReentrancyState rs = null;
            if (fmid > FastInterceptorClassRegistry$Id.IgnoreReentrantCheckOnBeginMarker.ordinal()) {
                rs = reentrancyStates.get();
                if (rs.isInCall()) {
                    return null;
                }
                rs.enter(tracerId);
            }

            try {
                return safeOnMethodBeginNoReentrantCheck(
                        fmid,
                        tracerId,
                        calledObj,
                        className,
                        methodName,
                        params);

            } finally {
                if (rs != null) rs.exit();
            }
        }
        catch (Throwable t) {
        }
        return null;
	}

	/**
	 * This method will invoke the interceptor registered for the FMID,
	 * without any reentrancy check.
	 *
	 * @param fmid
     * @param tracerId
	 * @param calledObj
	 * @param className
	 * @param methodName
	 * @param params
	 * @return the interceptor's return value, or null on failure
	 */
    public final Object safeOnMethodBeginNoReentrantCheck(
        int fmid,
        int tracerId,
        Object calledObj,
        String className,
        String methodName,
        Object[] params) {

        try {
            IFastMethodInterceptor interceptor = interceptorRegistry.getFastInterceptorInstance(fmid);

            if (interceptor == null) {
                safeWarn(decodedStrings[3] + fmid + decodedStrings[1] + className + "" + methodName, null);
            }

            Object retval = null;
            try {
                // We should skip if known broken one
                if (breakersEnabled && tracerId > 0 && tracerId < 5000 && BreakTracker.BREAKER_ARRAY[tracerId]) {
                    return null;
                }
            } catch (Throwable t) {
            }

            try {
                if (! ObservationAggregator.enabled) {
                    // Run the callback inside a privileged action when configured
                    if (usePrivilegedAction) {
                        retval = invokeMethodBeginPrivileged(interceptor, fmid, tracerId, calledObj, className, methodName, params);
                        if (InterceptorClassRegistry.disabledFlag == 0) return retval;
                    }

                    long enterTime = 0l;
                    long exitTime = 0l;
                    InvocationProfiler inspector = owner;
                    if (inspector != null && inspector.shouldSample(fmid, interceptor)) {
                        enterTime = inspector.sampleStart();
                        exitTime  = inspector.sampleEnd();
                    }

                    retval = interceptor.onMethodBegin(calledObj, className, methodName, params, tracerId);

                    if (enterTime != 0) inspector.recordFastSample(enterTime, exitTime, fmid, interceptor, CallType.METHOD_BEGIN);
                }
                else {
                    ObservationAggregator.enterBegin(tracerId);

                    if (usePrivilegedAction) {
                        retval = invokeMethodBeginPrivileged(interceptor, fmid, tracerId, calledObj, className, methodName, params);
                        if (InterceptorClassRegistry.disabledFlag == 0) return retval;
                    }

                    long enterTime = 0l;
                    long exitTime = 0l;
                    InvocationProfiler inspector = owner;
                    if (inspector != null && inspector.shouldSample(fmid, interceptor)) {
                        enterTime = inspector.sampleStart();
                        exitTime  = inspector.sampleEnd();
                    }

                    retval = interceptor.onMethodBegin(calledObj, className, methodName, params, tracerId);

                    if (enterTime != 0) inspector.recordFastSample(enterTime, exitTime, fmid, interceptor, CallType.METHOD_BEGIN);
                }

            } catch (Throwable t) {
                safeWarn(decodedStrings[0] +
                        interceptor.getClass().getName() +
                        decodedStrings[2] + t.getMessage(), t);
                return null;
            }
            finally {
                if (ObservationAggregator.enabled) ObservationAggregator.exitBegin(tracerId);
            }

            return retval;
        }
        catch (Throwable t) {
        }
        return null;
	}


	public final void safeOnMethodEnd(int fmid, int tracerId, Object calledObj, String className, String methodName, Object[] params,
                      Object retVal, Throwable t, Object dispatcherState) {

        try {
            if (calledObj == null && methodName.equals(ignoredMethodName)) {
                return;
            }
            // begin returned the disabled sentinel, so nothing was dispatched
            if (retVal == disabledSentinel) {
                return;
            }

            ReentrancyState rs = reentrancyStates.get();
            if (rs.isInCall()) {
                return;
            }
            rs.enter(tracerId);

            try {
                safeOnMethodEndNoReentrantCheck(
                        fmid,
                        tracerId,
                        calledObj,
                        className,
                        methodName,
                        params,
                        retVal,
                        t,
                        dispatcherState);

            } finally {
                rs.exit();
            }
        }
        catch (Throwable t1) {
        }
	}



	public final void safeOnMethodEndNoReentrantCheck(
        int fmid,
        int tracerId,
        Object calledObj,
        String className,
        String methodName,
        Object[] params,
        Object retVal,
        Throwable t,
        Object dispatcherState) {

        try {
            IFastMethodInterceptor interceptor = interceptorRegistry.getFastInterceptorInstance(fmid);

            if (interceptor == null) {
                safeWarn(decodedStrings[3] + fmid + decodedStrings[4], null);
                return;
            }

            // We should skip if known broken one
            try {
                if (breakersEnabled && tracerId > 0 && tracerId < 5000 && BreakTracker.BREAKER_ARRAY[tracerId]) {
                    return;
                }
            } catch (Throwable tt) {
            }

            try {
                if (! ObservationAggregator.enabled) {

                    if (usePrivilegedAction) {
                        invokeMethodEndPrivileged(interceptor, fmid, tracerId, calledObj, className, methodName, params, retVal, dispatcherState, t);
                        if (InterceptorClassRegistry.disabledFlag == 0) return;
                    }

                    long enterTime = 0l;
                    long exitTime = 0l;
                    InvocationProfiler inspector = owner;
                    if (inspector != null && inspector.shouldSample(fmid, interceptor)) {
                        enterTime = inspector.sampleStart();
                        exitTime  = inspector.sampleEnd();
                    }

                    interceptor.onMethodEnd(
                            retVal,
                            calledObj,
                            className,
                            methodName,
                            params,
                            t,
                            dispatcherState,
                            tracerId);

                    if (enterTime != 0) inspector.recordFastSample(enterTime, exitTime, fmid, interceptor, CallType.METHOD_END);

                } else {
                    ObservationAggregator.enterEnd(tracerId);

                    if (usePrivilegedAction) {
                        invokeMethodEndPrivileged(interceptor, fmid, tracerId, calledObj, className, methodName, params, retVal, dispatcherState, t);
                        if (InterceptorClassRegistry.disabledFlag == 0) return;
                    }

                    long enterTime = 0l;
                    long exitTime = 0l;
                    InvocationProfiler inspector = owner;
                    if (inspector != null && inspector.shouldSample(fmid, interceptor)) {
                        enterTime = inspector.sampleStart();
                        exitTime  = inspector.sampleEnd();
                    }

                    interceptor.onMethodEnd(
                            retVal,
                            calledObj,
                            className,
                            methodName,
                            params,
                            t,
                            dispatcherState,
                            tracerId);

                    if (enterTime != 0) inspector.recordFastSample(enterTime, exitTime, fmid, interceptor, CallType.METHOD_END);

                }

            } catch (Throwable t2) {
                safeWarn(decodedStrings[5] + interceptor.getClass().getName() + decodedStrings[2] + t2.getMessage(), t2);
            }
            finally {
                if (ObservationAggregator.enabled) ObservationAggregator.exitEnd(tracerId);
            }
        }
        catch (Throwable tt) {
        }
	}


    /**
     * Invokes onMethodEnd of the given interceptor inside a privileged action,
     * reusing a per-thread action object.
     */
    static void invokeMethodEndPrivileged(
            IFastMethodInterceptor fastInterceptorInstance,
            int fmid,
            int tracerId,
            Object calledObj,
            String className,
            String methodName,
            Object[] params,
            Object retVal,
            Object dispatcherStateMomento,
            Throwable t) {

        FastInvocationAction action = callContexts.get();
        if (action == null) {
            action = new FastInvocationAction();
            callContexts.set(action);
        }

        // setup data for actions
        action.setupEnd(
                fastInterceptorInstance,
                fmid,
                tracerId,
                calledObj,
                className,
                methodName,
                params,
                retVal,
                dispatcherStateMomento,
                t
        );

        AccessController.doPrivileged(action);
    }


    /**
     * Invokes onMethodBegin of the given interceptor inside a privileged action,
     * reusing a per-thread action object.
     */
    static Object invokeMethodBeginPrivileged(
            IFastMethodInterceptor fastInterceptorInstance,
            int fmid,
            int tracerId,
            Object calledObj,
            String className,
            String methodName,
            Object[] params) {

        FastInvocationAction action = callContexts.get();
        if (action == null) {
            action = new FastInvocationAction();
            callContexts.set(action);
        }

        // setup data for actions
        action.setupBegin(
                fastInterceptorInstance,
                fmid,
                tracerId,
                calledObj,
                className,
                methodName,
                params);

        return AccessController.doPrivileged(action);
    }

    /**
     * XOR-decodes the chars with a five-key cycle and interns the result.
     */
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 2;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 107;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
