package com.fenvetra.ee.agent.util;

/**
 * Whether an object can be tracked by identity across calls: not null, and not a value that the JVM may
 * share between unrelated callers (strings, boxed primitives, enums, classes).
 */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    public static boolean isTrackable(Object object) {
        // Arrays and other objects pass. Every Number is refused, mutable subclasses included.
        return object != null && !(object instanceof String) && !(object instanceof Number)
                && !(object instanceof Boolean) && !(object instanceof Character) && !(object instanceof Enum)
                && !(object instanceof Class);
    }
}
