/*
 * Emits a field access whose owner, name and descriptor must be `String`s by emit time, after any
 * deferred operands are resolved.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

class FieldInstruction extends InlineInstruction {
    FieldInstruction(int opcode, Object owner, Object field, Object descriptor) {
        super(opcode, owner, field, descriptor);
    }

    @Override
    public void emit(CodeEmitter emitter) {
        emitter.emitFieldInsn(this.opcode, (String) this.operands[0], (String) this.operands[1], (String) this.operands[2]);
    }

    @Override
    public InlineInstruction clone() {
        // Copies the current operands, so values already resolved carry over to the clone.
        return new FieldInstruction(this.opcode, this.operands[0], this.operands[1], this.operands[2]);
    }
}
