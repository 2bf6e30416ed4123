package com.fenvetra.ee.util.memory;

import java.util.Collection;
import java.util.Map;

/**
 * A measured object's summary: what it is, its settings, and what it holds.
 */
public interface SizeStrategy {

    long getId();

    String getName();

    Map<String, String> getProperties();

    /** The elements of the measured collection. */
    Collection<?> getContents();
}
