package com.fenvetra.ee.agent.util;

/**
 * An object compared and hashed by its values.
 */
public interface ValueObject {
    /**
     * Redeclaring Object's methods here does not force implementers to override them.
     */
    boolean equals(Object obj);

    int hashCode();

    String toString();
}
