package com.fenvetra.ee.agent.util;

/**
 * Told of each instance that the instance reporter's instrumentation sees.
 */
public interface ObjectTrackingListener {
    /**
     * className and memberName name the static field that held the object.
     */
    void trackInstance(Object object, String className, String memberName);
}
