package com.fenvetra.ee.agent.appagent.kernel.selfservice;

import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * The interceptor of the methods that give an object of the matched classes its number (the first parameter of
 * the rules that take parameters): the number becomes the object's pending naming step.
 */
public class RuleMatchInterceptor extends AbstractInterceptor {

    public int getInterceptorId() {
        return FastInterceptorClassRegistry$Id.RuleMatchInterceptor.ordinal();
    }

    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
                                int methodId) {
        JavaAgent agent = JavaAgent.getInstance();
        // Skips the call when there is no agent yet, when the call has no object, or when the
        // first parameter is missing or not a number.
        if (agent != null && invokedObject != null && params != null && params.length > 0
                && params[0] instanceof Number) {
            // intValue narrows a long or fractional number to an int, so large values wrap.
            agent.getNodeIdentity().addPending(invokedObject, ((Number) params[0]).intValue());
        }
        // Nothing needs carrying to method end, so null is returned and onMethodEnd does nothing.
        return null;
    }

    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
                            Throwable thrown, Object returnValue, int methodId) {
    }
}
