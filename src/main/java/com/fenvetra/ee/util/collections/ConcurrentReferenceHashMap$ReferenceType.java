package com.fenvetra.ee.util.collections;

/**
 * How a ConcurrentClassMap holds its keys or its values.
 */
public enum ConcurrentReferenceHashMap$ReferenceType {
    /**
     * How a map holds its keys or its values: strongly, weakly or softly.
     */
    STRONG,
    WEAK,
    SOFT
}
