package com.fenvetra.ee.util;

/**
 * Flags kept as bits of a short.
 */
public final class ShortBits {

    private ShortBits() {
    }

    public static boolean isSet(short values, short mask) {
        // True if any bit of mask is set: 0b0101 with mask 0b0110 gives true.
        return (values & mask) != 0;
    }

    public static short clear(short values, short mask) {
        // The cast is needed because & works on int.
        return (short) (values & ~mask);
    }
}
