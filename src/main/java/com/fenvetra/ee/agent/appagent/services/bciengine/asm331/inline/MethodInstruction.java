package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

/**
 * Emits a method call with the given opcode, where the owner, name and descriptor must be
 * `String`s by emit time.
 */
class MethodInstruction extends InlineInstruction {
    MethodInstruction(int opcode, Object owner, Object name, Object descriptor) {
        super(opcode, owner, name, descriptor);
    }

    @Override
    public void emit(CodeEmitter emitter) {
        emitter.emitMethodInsn(this.opcode, (String) this.operands[0], (String) this.operands[1], (String) this.operands[2]);
    }

    @Override
    public InlineInstruction clone() {
        // Shares the operand objects, so resolved values carry over to the copy.
        return new MethodInstruction(this.opcode, this.operands[0], this.operands[1], this.operands[2]);
    }
}
