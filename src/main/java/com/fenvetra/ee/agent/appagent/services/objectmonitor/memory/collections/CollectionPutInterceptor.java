package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;

/**
 * On an element put into a list, a map or another collection: the collection is tracked once it holds as many elements as the collection monitor's threshold, and
 * its access is recorded.
 */
public class CollectionPutInterceptor extends AbstractCollectionInterceptor {

    public int getInterceptorId() {
        return FastInterceptorClassRegistry$Id.CollectionPutInterceptor.ordinal();
    }

    public String getName() {
        return CollectionPutInterceptor.class.getSimpleName();
    }

    public String getDescription() {
        return getName();
    }

    /**
     * Tracking and recording are left to the base class's recordGrowth. The method name and
     * arguments are not read, and the result is always null.
     */
    protected Object onInvoke(Object target, String className, String methodName, Object[] args, int size) {
        recordGrowth(target, size);
        return null;
    }
}
