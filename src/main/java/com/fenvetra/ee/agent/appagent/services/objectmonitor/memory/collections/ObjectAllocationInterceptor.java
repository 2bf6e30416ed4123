package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;

/**
 * The on-demand capture of the fields, maps and members that the collection monitor captures: each object they are
 * read from is recorded as a reference to measure.
 */
public class ObjectAllocationInterceptor extends AbstractCollectionInterceptor {

    public int getInterceptorId() {
        return FastInterceptorClassRegistry$Id.OnDemandCollectionCaptureInterceptor.ordinal();
    }

    public String getName() {
        return ObjectAllocationInterceptor.class.getSimpleName();
    }

    public String getDescription() {
        return getName();
    }

    protected Object onInvoke(Object target, String className, String methodName, Object[] args, int size) {
        // A null target is not recorded. The arguments and size are not read, and the result is
        // always null.
        if (target != null) {
            CollectionConstants.recordReference(target);
        }
        return null;
    }
}
