package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * A loaded class to retransform, and the listener to tell when it is done.
 */
public class ClassRetransformRequest {
    private final Class<?> targetClass;
    /**
     * Not final: the listener can be swapped after the request is made, while the target class
     * stays fixed.
     */
    private ClassListener listener;

    public ClassRetransformRequest(Class<?> targetClass, ClassListener listener) {
        this.targetClass = targetClass;
        this.listener = listener;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public ClassListener getListener() {
        return listener;
    }

    public void setListener(ClassListener listener) {
        this.listener = listener;
    }
}
