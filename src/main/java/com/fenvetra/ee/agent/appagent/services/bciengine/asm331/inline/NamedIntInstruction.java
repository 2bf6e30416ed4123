package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

/**
 * Passes a `String` name and an `int` value, narrowed with `intValue`, to the emitter's
 * `emitNamedIntInsn`.
 */
class NamedIntInstruction extends InlineInstruction {
    NamedIntInstruction(Object name, Object operand) {
        super(0, name, operand);
    }

    @Override
    public void emit(CodeEmitter emitter) {
        emitter.emitNamedIntInsn((String) this.operands[0], ((Number) this.operands[1]).intValue());
    }

    @Override
    public InlineInstruction clone() {
        return new NamedIntInstruction(this.operands[0], this.operands[1]);
    }
}
