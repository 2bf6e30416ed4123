package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

/**
 * A NOP, that gives a label of the inlined code an instruction of its own.
 */
class NopInstruction extends InlineInstruction {
    NopInstruction() {
        super(0);
    }

    @Override
    void emit(CodeEmitter emitter) {
        // Unlike EmptyInstruction this writes one byte, so a label here gets an offset of its own.
        emitter.emitNop();
    }

    @Override
    public InlineInstruction clone() {
        return new NopInstruction();
    }
}
