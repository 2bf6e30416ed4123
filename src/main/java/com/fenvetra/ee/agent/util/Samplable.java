package com.fenvetra.ee.agent.util;

/**
 * An object whose live instances the {@link DebugProfiler} counts.
 */
public interface Samplable {
}
