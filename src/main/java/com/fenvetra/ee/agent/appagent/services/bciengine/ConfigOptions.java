package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * A value that wraps a type of the byte code library.
 */
public interface ConfigOptions<T> {
    /**
     * Gives the wrapped library type to code that needs it directly.
     */
    T getType();
}
