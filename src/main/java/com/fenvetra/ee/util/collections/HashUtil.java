package com.fenvetra.ee.util.collections;

import java.util.Arrays;

/**
 * Hash codes for hashCode methods: of several fields at once, or of an array's items.
 */
public final class HashUtil {

    private HashUtil() {
    }

    /**
     * The hash of the values in their order; an array among them counts by its items.
     */
    public static int hash(Object... values) {
        // An Object[] passed alone becomes the values array itself, so hash(arr) equals
        // arrayHash(arr). A null array hashes to 0.
        return Arrays.deepHashCode(values);
    }

    public static int arrayHash(Object[] items) {
        // Nested arrays count by their items, at any depth.
        return Arrays.deepHashCode(items);
    }

    public static int hashArray(Object[] items) {
        return Arrays.deepHashCode(items);
    }
}
