package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

/**
 * An instruction on a type (NEW, ANEWARRAY, CHECKCAST, INSTANCEOF), as the inliner makes it with varInsn.
 */
class VarInstruction extends InlineInstruction {
    VarInstruction(int opcode, Object type) {
        super(opcode, type);
    }

    @Override
    void emit(CodeEmitter emitter) {
        // The operand must be a String internal name such as java/lang/String, not a descriptor; a
        // non-String fails here with ClassCastException.
        emitter.emitTypeInsn(this.opcode, (String) this.operands[0]);
    }

    @Override
    public InlineInstruction clone() {
        return new VarInstruction(this.opcode, this.operands[0]);
    }
}
