package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * The primitive types (and void), by their Java name and their descriptor.
 */
public enum PrimitiveType {
    BOOLEAN("boolean", "Z"),
    BYTE("byte", "B"),
    CHAR("char", "C"),
    SHORT("short", "S"),
    INT("int", "I"),
    LONG("long", "J"),
    FLOAT("float", "F"),
    DOUBLE("double", "D"),
    VOID("void", "V");

    private final String name;
    private final String descriptor;

    PrimitiveType(String name, String descriptor) {
        this.name = name;
        this.descriptor = descriptor;
    }

    public String getName() {
        return name;
    }

    public String getDescriptor() {
        return descriptor;
    }

    /**
     * @return the primitive type of the Java name or descriptor, or null for a class or array type
     */
    public static PrimitiveType getType(String name) {
        for (PrimitiveType type : values()) {
            // Either form matches: "int" and "I" both give INT, while "java.lang.Integer" or "[I"
            // give null.
            if (type.name.equals(name) || type.descriptor.equals(name)) {
                return type;
            }
        }
        return null;
    }
}
