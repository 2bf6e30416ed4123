package com.fenvetra.ee.agent.util.reflect;

/**
 * Tells by name whether an object is of a class that may not be loadable from the caller's class loader.
 */
public final class ClassChecker {
    private ClassChecker() {
    }

    /**
     * @throws ClassNotFoundException when the class cannot be loaded at all, so that callers stop asking
     */
    public static boolean isInstanceOf(String className, Object object) throws ClassNotFoundException {
        // A null object is never an instance, and the answer comes without looking the class up.
        return object != null && ReflectionUtility.isInstanceOfName(className, object);
    }
}
