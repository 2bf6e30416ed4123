package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * Tells the classes that no retransformation can change: primitives, arrays and hidden classes (lambdas), which
 * have no class file of their own.
 */
public final class UnmodifiableClassCheck {
    private UnmodifiableClassCheck() {
    }

    public static boolean isUnmodifiable(Class<?> c) {
        // Class.isHidden exists from Java 15 on, so this needs at least that runtime.
        return c.isPrimitive() || c.isArray() || c.isHidden();
    }
}
