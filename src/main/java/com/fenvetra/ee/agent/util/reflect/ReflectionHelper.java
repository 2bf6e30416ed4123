package com.fenvetra.ee.agent.util.reflect;

/**
 * The reflective reads of the interceptors: those of {@link ReflectionUtility}, with a few more names.
 */
public class ReflectionHelper extends ReflectionUtility {
    public static Object readFieldValue(Object obj, String field) throws ReflectionException {
        return getFieldValue(obj, field);
    }

    /**
     * Follows a chain of members ("a.b.c") from the object.
     */
    public static Object evaluateChain(Object obj, String chain) throws ReflectionException {
        return getValueByPath(obj, chain);
    }
}
