package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

/**
 * An instruction that emits nothing: it marks a place in the inlined code.
 */
class EmptyInstruction extends InlineInstruction {
    EmptyInstruction() {
        super(0);
    }

    @Override
    void emit(CodeEmitter emitter) {
    }

    @Override
    public InlineInstruction clone() {
        return new EmptyInstruction();
    }
}
