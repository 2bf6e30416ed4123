package com.fenvetra.ee.agent.appagent.kernel.selfservice;

import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * The interceptor of the methods without parameters of the matched classes: as an object enters one, its
 * pending naming step is applied to the node's counter.
 */
public class SimpleEntryInterceptor extends AbstractInterceptor {

    public int getInterceptorId() {
        return FastInterceptorClassRegistry$Id.SimpleEntryInterceptor.ordinal();
    }

    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
                                int methodId) {
        JavaAgent agent = JavaAgent.getInstance();
        // With no agent or no invoked object, the call goes on without touching the pending steps.
        if (agent != null && invokedObject != null) {
            agent.getNodeIdentity().waitForTurn(invokedObject);
        }
        // Nothing is kept for method end, which does nothing.
        return null;
    }

    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
                            Throwable thrown, Object returnValue, int methodId) {
    }
}
