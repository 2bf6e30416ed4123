package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Matches the classes of a type: the type of the name, and the classes that extend or implement it.
 */
public class CallTypeMatcher {
    private final String typeName;

    public CallTypeMatcher(String typeName) {
        // Stored dotted so it compares with Class.getName(); java/util/Map becomes java.util.Map.
        this.typeName = typeName.replace('/', '.');
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean matches(Class<?> c) {
        if (c == null) {
            return false;
        }
        // Walks the superclass chain, then each interface, recursively; a null superclass, as for
        // Object or an interface, ends that branch with false.
        if (typeName.equals(c.getName()) || matches(c.getSuperclass())) {
            return true;
        }
        for (Class<?> i : c.getInterfaces()) {
            if (matches(i)) {
                return true;
            }
        }
        return false;
    }

    public String toString() {
        return typeName;
    }
}
