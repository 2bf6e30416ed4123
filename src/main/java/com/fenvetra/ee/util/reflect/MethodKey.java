/*
 * A map key made of a method name and its parameter class names; equals and hashCode use both
 * parts. The list is stored as given, so changing it after the key goes into a map changes its
 * hash. A null methodName makes equals and hashCode throw NullPointerException.
 */
package com.fenvetra.ee.util.reflect;

import java.util.List;

/**
 * A method's name with the names of its parameter classes, as a map key.
 */
public final class MethodKey {

    private final String methodName;
    private final List<String> parameterClassNames;

    public MethodKey(String methodName, List<String> parameterClassNames) {
        this.methodName = methodName;
        this.parameterClassNames = parameterClassNames;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MethodKey)) {
            return false;
        }
        MethodKey that = (MethodKey) o;
        return methodName.equals(that.methodName)
                && (parameterClassNames == null ? that.parameterClassNames == null : parameterClassNames.equals(that.parameterClassNames));
    }

    public int hashCode() {
        // A null list adds 0, so a key with no list hashes to 31 times the name's hash.
        return 31 * methodName.hashCode() + (parameterClassNames == null ? 0 : parameterClassNames.hashCode());
    }

    public String toString() {
        return methodName + parameterClassNames;
    }
}
