package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * Told when classes that it asked to have instrumented again were retransformed.
 */
public interface ClassListener {
    void onRetransformed(Class<?>... classes);

    /**
     * Both defaults go to the varargs method, so implementers write only onRetransformed.
     */
    default void onClassRetransformed(Class<?> retransformed) {
        onRetransformed(retransformed);
    }

    default void onClassesRetransformed(Class<?>[] retransformed) {
        onRetransformed(retransformed);
    }
}
