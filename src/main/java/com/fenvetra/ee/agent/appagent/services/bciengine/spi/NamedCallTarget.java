/*
 * Names alone identify a target: two targets are equal when their names are equal, and the hash
 * follows the name so they can serve as map keys.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * A call target known by its method name only.
 */
public class NamedCallTarget implements CallTarget {
    private final String name;

    public NamedCallTarget(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object o) {
        return o instanceof NamedCallTarget && name.equals(((NamedCallTarget) o).name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
