/*
 * Wraps a parameter-type array so that two methods with the same parameter types compare and hash
 * equal as set elements.
 */
package com.fenvetra.ee.agent.util.reflect;

import java.util.Arrays;

/**
 * A method's parameter types, as a set element.
 */
final class SignatureKey {
    final Class<?>[] parameterTypes;

    SignatureKey(Class<?>[] parameterTypes) {
        // The clone keeps later writes to the caller's array from changing a stored key's hash.
        this.parameterTypes = parameterTypes.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SignatureKey && Arrays.equals(parameterTypes, ((SignatureKey) o).parameterTypes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(parameterTypes);
    }
}
