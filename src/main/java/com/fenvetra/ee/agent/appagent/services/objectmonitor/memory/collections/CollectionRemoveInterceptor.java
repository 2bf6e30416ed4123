/*
 * Reports a removal from a collection to the event service. The interceptor id is the remove
 * entry's ordinal in the fast interceptor registry. Each call passes the target and the supplied
 * size straight to the access record.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.MonitorRegistry;

/**
 * On an element removed from a collection: the access is recorded, with the size the collection has.
 */
public class CollectionRemoveInterceptor extends AbstractCollectionInterceptor {

    public int getInterceptorId() {
        return FastInterceptorClassRegistry$Id.CollectionRemoveInterceptor.ordinal();
    }

    public String getName() {
        return CollectionRemoveInterceptor.class.getSimpleName();
    }

    public String getDescription() {
        return getName();
    }

    /**
     * Always returns null. Its body matches the clear interceptor, so the two differ only in their
     * registry id and name.
     */
    protected Object onInvoke(Object target, String className, String methodName, Object[] args, int size) {
        MonitorRegistry.getMonitor().getEventService().recordAccess(target, size);
        return null;
    }
}
