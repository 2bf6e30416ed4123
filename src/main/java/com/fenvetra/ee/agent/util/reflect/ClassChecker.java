package com.fenvetra.ee.agent.util.reflect;

/**
 * Tells by name whether an object is of a class that may not be loadable from the caller's class loader.
 */
public final class ClassChecker {
    private ClassChecker() {
    }

    public static boolean isInstanceOf(String className, Object object) {
        try {
            return object != null && ReflectionUtility.isInstanceOfName(className, object);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
