package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

/**
 * A load or store of a local, as the inliner makes it with typeInsn.
 */
class TypeInstruction extends InlineInstruction {
    TypeInstruction(int opcode, Object local) {
        super(opcode, local);
    }

    @Override
    void emit(CodeEmitter emitter) {
        // The local may be any Number and is narrowed to int; a null or non-Number operand fails
        // here, at emit time.
        emitter.emitVarInsn(this.opcode, ((Number) this.operands[0]).intValue());
    }

    @Override
    public InlineInstruction clone() {
        return new TypeInstruction(this.opcode, this.operands[0]);
    }
}
