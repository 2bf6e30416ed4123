package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the boxed primitive type of a class by its canonical name.
 */
public class BoxedTypeRegistry {
    private static final Map<String, BoxedPrimitiveType> byClassName = new HashMap<String, BoxedPrimitiveType>();

    static {
        for (BoxedPrimitiveType type : BoxedPrimitiveType.values()) {
            byClassName.put(type.getClassName(), type);
        }
    }

    /**
     * Returns null for any name that is not one of the eight boxed classes, such as a primitive
     * name like int, or for null.
     */
    public static BoxedPrimitiveType find(String canonicalName) {
        return byClassName.get(canonicalName);
    }
}
