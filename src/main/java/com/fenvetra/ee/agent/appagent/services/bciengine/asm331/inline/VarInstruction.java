package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

/**
 * A load or store of a local.
 */
class VarInstruction extends InlineInstruction {
    VarInstruction(int opcode, Object local) {
        super(opcode, local);
    }

    @Override
    void emit(CodeEmitter emitter) {
        emitter.emitVarInsn(this.opcode, ((Number) this.operands[0]).intValue());
    }

    @Override
    public InlineInstruction clone() {
        return new VarInstruction(this.opcode, this.operands[0]);
    }
}
