package com.fenvetra.ee.agent.util.reflect;

/**
 * Tells whether a class is one of those that the filter keeps.
 */
public interface ClassFilter {
    boolean matches(Class klass);
}
