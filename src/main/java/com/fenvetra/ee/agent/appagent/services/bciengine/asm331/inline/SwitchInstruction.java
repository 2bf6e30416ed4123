package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.asm331.org.objectweb.asm.Label;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

class SwitchInstruction extends InlineInstruction {
    SwitchInstruction(Object defaultTarget, int[] keys, Object[] labels) {
        super(0, defaultTarget, keys, labels);
    }

    @Override
    public void emit(CodeEmitter emitter) {
        emitter.emitSwitch((Label) this.operands[0], (int[]) this.operands[1], (Label[]) this.operands[2]);
    }

    @Override
    public InlineInstruction clone() {
        return new SwitchInstruction(this.operands[0], (int[]) this.operands[1], (Object[]) this.operands[2]);
    }
}
