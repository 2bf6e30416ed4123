package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.ee.agent.appagent.services.bciengine.TransformException;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

/**
 * Code that an inline transformer adds at one place of a method: prepared (its operands resolved), then emitted.
 */
public interface InlineStep {
    void prepare() throws TransformException;

    /**
     * Writes the step's code at the emitter's current place; prepare must come first so the
     * operands are resolved.
     */
    void emit(CodeEmitter emitter);
}
