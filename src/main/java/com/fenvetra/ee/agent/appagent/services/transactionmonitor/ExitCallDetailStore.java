package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The detail that an asynchronous exit call stored on the object it was made on, for the calls that follow on the
 * same object.
 */
final class ExitCallDetailStore {
    /**
     * Weak keys let a stored detail go when its invoked object is collected. WeakHashMap is not
     * thread-safe, which is why both methods synchronize. Keys compare with equals, so equal
     * objects share one detail.
     */
    private final Map<Object, String> details = new WeakHashMap<Object, String>();

    synchronized String getDetail(MethodExecutionEnvironment environment) {
        final Object target = environment.getInvokedObject();
        // A call with no invoked object, such as a static one, has no detail and stores none.
        return target == null ? null : details.get(target);
    }

    synchronized void storeDetail(MethodExecutionEnvironment environment, String detail) {
        final Object target = environment.getInvokedObject();
        if (target != null) {
            details.put(target, detail);
        }
    }
}
