package com.fenvetra.ee.util.memory;

/**
 * How a SizeMeasurer measures: the object alone (BASIC), or with all it refers to (ADVANCED).
 */
public enum MemoryCalculatorFactory$CalculatorType {
    /**
     * BASIC turns deep traversal off and ADVANCED turns it on.
     */
    BASIC,
    ADVANCED
}
