/*
 * Lists the eight boxed primitive wrapper types, each keyed by its wrapper class's canonical name
 * (INTEGER holds "java.lang.Integer"), which lookups by class name compare against.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

/**
 * The boxed primitive types an MBean attribute may hold.
 */
public enum BoxedPrimitiveType {
    BOOLEAN(Boolean.class),
    CHARACTER(Character.class),
    BYTE(Byte.class),
    SHORT(Short.class),
    INTEGER(Integer.class),
    LONG(Long.class),
    FLOAT(Float.class),
    DOUBLE(Double.class);

    public static boolean flag;

    private final String className;

    BoxedPrimitiveType(Class<?> boxedClass) {
        this.className = boxedClass.getCanonicalName();
    }

    String getClassName() {
        return className;
    }
}
