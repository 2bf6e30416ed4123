package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

/**
 * Emits an instruction with an `int` operand, using the given opcode and narrowing the `Number`
 * operand with `intValue`.
 */
class IntInstruction extends InlineInstruction {
    IntInstruction(int opcode, Object operand) {
        super(opcode, operand);
    }

    @Override
    public void emit(CodeEmitter emitter) {
        emitter.emitIntInsn(this.opcode, ((Number) this.operands[0]).intValue());
    }

    @Override
    public InlineInstruction clone() {
        return new IntInstruction(this.opcode, this.operands[0]);
    }
}
