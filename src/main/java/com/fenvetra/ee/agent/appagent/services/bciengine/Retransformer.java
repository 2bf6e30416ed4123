package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * Takes loaded classes whose instrumentation is to be redone, by name, class file and loader.
 */
public interface Retransformer {
    /**
     * @return false when the class could not be taken
     */
    boolean queue(String className, byte[] classData, ClassLoader loader);

    /**
     * These three defaults only forward to queue, so an implementation supplies queue alone and
     * all four names behave the same.
     */
    default boolean retransformClass(String className, byte[] classData, ClassLoader loader) {
        return queue(className, classData, loader);
    }

    default boolean submit(String className, byte[] classData, ClassLoader loader) {
        return queue(className, classData, loader);
    }

    default boolean scheduleRetransform(String className, byte[] classData, ClassLoader loader) {
        return queue(className, classData, loader);
    }
}
