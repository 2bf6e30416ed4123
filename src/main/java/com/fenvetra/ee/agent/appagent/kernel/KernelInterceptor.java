package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * The interceptor of the methods that {@link TransactionMonitorHook} hooks: each time one returns normally, the
 * kernel's listeners are told.
 */
public class KernelInterceptor extends AbstractInterceptor {

    /**
     * The id is the enum constant's ordinal, so reordering FastInterceptorClassRegistry$Id changes
     * it.
     */
    public int getInterceptorId() {
        return FastInterceptorClassRegistry$Id.KernelInterceptor.ordinal();
    }

    /**
     * Nothing is carried from begin to end, so null is passed back as the state.
     */
    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
                                int methodId) {
        return null;
    }

    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
                            Throwable thrown, Object returnValue, int methodId) {
        // Only a normal return notifies; a method that throws leaves the listeners untold.
        if (thrown == null) {
            AgentKernel.notifyListeners();
        }
    }
}
