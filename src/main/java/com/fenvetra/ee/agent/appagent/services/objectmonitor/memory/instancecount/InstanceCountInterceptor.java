package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.AbstractCollectionInterceptor;

/**
 * Bound to the constructors of the classes whose instances are counted: each construction counts one instance of
 * the class that declares the constructor.
 */
public class InstanceCountInterceptor extends AbstractCollectionInterceptor {

    public int getInterceptorId() {
        return FastInterceptorClassRegistry$Id.InstanceCountInterceptor.ordinal();
    }

    public String getName() {
        return InstanceCountInterceptor.class.getSimpleName();
    }

    public String getDescription() {
        return getName();
    }

    /**
     * Counts under the class name given. Names not currently tracked are ignored by countInstance,
     * and the result is always null.
     */
    protected Object onInvoke(Object target, String className, String methodName, Object[] args, int size) {
        InstanceCountMonitor.countInstance(className);
        return null;
    }
}
