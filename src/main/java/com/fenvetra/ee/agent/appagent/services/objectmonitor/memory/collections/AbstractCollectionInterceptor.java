package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.MonitorRegistry;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.Map;

/**
 * Base of the object monitor's fast interceptors: on the begin of an intercepted method it hands the object, the
 * method and the object's size (its number of elements when it is a collection or a map) to the subclass.
 */
public abstract class AbstractCollectionInterceptor extends AbstractInterceptor {
    private static final Logger LOG = Logger.getLogger(AbstractCollectionInterceptor.class);

    public abstract String getName();

    public abstract String getDescription();

    protected abstract Object onInvoke(Object target, String className, String methodName, Object[] args, int size);

    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
                                int methodId) {
        // When the agent is disabled, this returns before measuring or calling the subclass, so
        // the intercepted call pays only this check.
        if (AgentRuntime.getInstance().isDisabled()) {
            return null;
        }
        try {
            // The size is read at method begin, so for an add it is the count before the new
            // element.
            return onInvoke(invokedObject, className, methodName, params, sizeOf(invokedObject));
        } catch (Throwable t) {
            LOG.debug(getName(), t);
            return null;
        }
    }

    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
                            Throwable thrown, Object returnValue, int methodId) {
    }

    /**
     * Tracks a collection that grew to the collection monitor's threshold, and records its access.
     */
    protected static void recordGrowth(Object target, int size) {
        // The comparison is inclusive, and every further call at or above the threshold calls
        // trackObject again.
        if (size >= CollectionConstants.maxObjects) {
            CollectionConstants.trackObject(target);
        }
        // Recorded on every call, whatever the size.
        MonitorRegistry.getMonitor().getEventService().recordAccess(target, size);
    }

    /**
     * Forgets the collections that the object monitor recorded.
     */
    protected void clearCollections() {
        MonitorRegistry.getMonitor().getTracker().clearCollections();
    }

    public static int sizeOf(Object target) {
        if (target instanceof Collection) {
            return ((Collection<?>) target).size();
        }
        if (target instanceof Map) {
            return ((Map<?, ?>) target).size();
        }
        // Anything else, including null, counts as 0.
        return 0;
    }
}
