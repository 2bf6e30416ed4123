package com.fenvetra.ee.util.memory;

/**
 * Tells which classes a size measurement leaves out.
 */
public interface ObjectFilter {

    /**
     * True keeps objects of that class out of the total and unvisited. The measured object itself
     * is always counted.
     */
    boolean isExcluded(Class type);
}
