package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * What inlined instructions belong to: the transformer (or interceptor) that placed them.
 */
public interface InstructionOwner {
}
