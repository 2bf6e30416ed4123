/*
 * Emits one opcode with no operands, such as ACONST_NULL, through the code emitter; clone makes a
 * new instruction with the same opcode.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

/**
 * An instruction without operands.
 */
class SimpleInstruction extends InlineInstruction {
    SimpleInstruction(int opcode) {
        super(opcode);
    }

    @Override
    void emit(CodeEmitter emitter) {
        emitter.emitInsn(this.opcode);
    }

    @Override
    public InlineInstruction clone() {
        return new SimpleInstruction(this.opcode);
    }
}
