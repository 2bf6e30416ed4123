package com.fenvetra.ee.util.collections;

/**
 * Options for how the map treats its entries.
 */
public enum ConcurrentReferenceHashMap$Option {
    /**
     * Keys match by identity (==), not by equals.
     */
    IDENTITY_COMPARISONS
}
