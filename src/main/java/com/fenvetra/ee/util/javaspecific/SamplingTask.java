package com.fenvetra.ee.util.javaspecific;

/**
 * A task that a scheduler runs at each sampling interval.
 */
public interface SamplingTask extends JavaSpecificHook {
}
