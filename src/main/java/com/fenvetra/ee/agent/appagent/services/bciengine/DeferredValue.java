package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * An operand of an inlined instruction that is known only when the template is placed into a method; a value
 * resolver gives it.
 */
public interface DeferredValue {
}
