/*
 * Emits an `IINC` of a local slot by a constant, narrowing both `Number` operands with `intValue`.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

class IincInstruction extends InlineInstruction {
    IincInstruction(Object local, Object increment) {
        // The opcode is 0 because `emitIinc` is given only the slot and the increment.
        super(0, local, increment);
    }

    @Override
    public void emit(CodeEmitter emitter) {
        emitter.emitIinc(((Number) this.operands[0]).intValue(), ((Number) this.operands[1]).intValue());
    }

    @Override
    public InlineInstruction clone() {
        return new IincInstruction(this.operands[0], this.operands[1]);
    }
}
