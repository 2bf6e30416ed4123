package com.fenvetra.ee.util.memory;

public interface ObjectSizer {

    /**
     * Whether sizeOf counts what the object refers to (its retained size) or the object alone.
     */
    void setRetained(boolean retained);

    /**
     * extraSize is added to the total. ObjectSizeCalculator treats a negative value as zero.
     */
    long sizeOf(Object o, String targetName, long extraSize);
}
