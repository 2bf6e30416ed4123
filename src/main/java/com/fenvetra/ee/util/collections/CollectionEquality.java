package com.fenvetra.ee.util.collections;

import java.util.Arrays;

/**
 * Null-safe equality for the equals methods of value classes: two nulls are equal, and arrays
 * are compared by their items.
 */
public final class CollectionEquality {

    private CollectionEquality() {
    }

    public static boolean areEqual(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a.getClass().isArray() && b.getClass().isArray()) {
            // Wrapping lets deepEquals compare primitive arrays too: two int[] of 1, 2 are equal,
            // an int[] and a long[] are not.
            return Arrays.deepEquals(new Object[]{a}, new Object[]{b});
        }
        return a.equals(b);
    }

    public static boolean isEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean equalsNullSafe(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean sameOrEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean sameReference(Object a, Object b) {
        // True only for the very same object, even when the values are equal.
        return a == b;
    }

    public static boolean arraysEqual(Object[] a, Object[] b) {
        return Arrays.deepEquals(a, b);
    }

    public static boolean equalsArrays(Object[] a, Object[] b) {
        return Arrays.deepEquals(a, b);
    }

    /**
     * Whether both are non-null and of the very same class.
     */
    public static boolean isSameClass(Object a, Object b) {
        // An instance of a subclass does not match one of its superclass.
        return a != null && b != null && a.getClass() == b.getClass();
    }
}
