/*
 * Holds a class file attribute as a kind plus an array of values, and builds equality, hashing and
 * text from both.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.attributes;

import java.util.Arrays;

/**
 * A class file attribute: its kind and its values, by which attributes are equal.
 */
public abstract class ClassAttribute implements AttributeSet {
    private final ClassAttribute$AttributeType type;
    private final Object[] values;

    protected ClassAttribute(ClassAttribute$AttributeType type, Object... values) {
        this.type = type;
        this.values = values;
    }

    public ClassAttribute$AttributeType getType() {
        return type;
    }

    /**
     * Equal when the kind and each value match by equals, whatever the subclass, so an
     * OuterClassAttribute equals an EnclosingMethodAttribute with the same owner, name and
     * descriptor.
     */
    public boolean equals(Object o) {
        return o instanceof ClassAttribute && type == ((ClassAttribute) o).type
                && Arrays.equals(values, ((ClassAttribute) o).values);
    }

    public int hashCode() {
        return type.hashCode() * 31 + Arrays.hashCode(values);
    }

    public String toString() {
        return type + Arrays.toString(values);
    }
}
