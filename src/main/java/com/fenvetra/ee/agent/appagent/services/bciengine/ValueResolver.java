package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * Gives the deferred operands of inlined instructions their values.
 */
public interface ValueResolver {
    /**
     * Fails with TransformException when the value cannot be given.
     */
    Object resolve(DeferredValue value) throws TransformException;
}
