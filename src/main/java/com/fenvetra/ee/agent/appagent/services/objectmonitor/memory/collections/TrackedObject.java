package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import java.lang.ref.WeakReference;

/**
 * An object that the collection monitor tracks to measure it: held weakly, with the time it was tracked.
 */
public class TrackedObject {
    private final WeakReference<Object> target;
    private final long trackedAt;

    /**
     * Held weakly so tracking does not keep the object alive. trackedAt is the wall-clock time of
     * construction.
     */
    public TrackedObject(Object target) {
        this.target = new WeakReference<Object>(target);
        this.trackedAt = System.currentTimeMillis();
    }

    /**
     * @return the object, or null once it was garbage collected
     */
    public Object getTarget() {
        return target.get();
    }

    public long getTrackedAt() {
        return trackedAt;
    }
}
