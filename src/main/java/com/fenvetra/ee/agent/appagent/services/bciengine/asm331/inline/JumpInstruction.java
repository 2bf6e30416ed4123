package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.asm331.org.objectweb.asm.Label;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

/**
 * Emits a jump with the given opcode to a target that must be an ASM `Label` by emit time.
 */
class JumpInstruction extends InlineInstruction {
    JumpInstruction(int opcode, Object label) {
        super(opcode, label);
    }

    @Override
    public void emit(CodeEmitter emitter) {
        emitter.emitJumpInsn(this.opcode, (Label) this.operands[0]);
    }

    @Override
    public InlineInstruction clone() {
        return new JumpInstruction(this.opcode, this.operands[0]);
    }
}
