package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.asm331.org.objectweb.asm.Label;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

/**
 * Marks the current code position with its ASM `Label` operand; the opcode is unused and set to 0.
 */
class LabelInstruction extends InlineInstruction {
    LabelInstruction(Object label) {
        super(0, label);
    }

    @Override
    public void emit(CodeEmitter emitter) {
        emitter.emitLabel((Label) this.operands[0]);
    }

    @Override
    public InlineInstruction clone() {
        return new LabelInstruction(this.operands[0]);
    }
}
