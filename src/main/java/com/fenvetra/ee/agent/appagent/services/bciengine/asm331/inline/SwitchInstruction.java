package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.asm331.org.objectweb.asm.Label;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

import java.util.Arrays;

/**
 * Emits a switch from a default `Label`, an `int` key array and matching target labels; keys and
 * targets are expected to line up by index.
 */
class SwitchInstruction extends InlineInstruction {
    SwitchInstruction(Object defaultTarget, int[] keys, Object[] labels) {
        super(0, defaultTarget, keys, labels);
    }

    @Override
    public void emit(CodeEmitter emitter) {
        Object[] targets = (Object[]) this.operands[2];
        // Targets are stored as `Object[]` to allow deferred entries, so they are copied into a
        // `Label[]` here. `Arrays.copyOf` throws `ArrayStoreException` if any target is not a
        // `Label`.
        emitter.emitSwitch((Label) this.operands[0], (int[]) this.operands[1], Arrays.copyOf(targets, targets.length, Label[].class));
    }

    @Override
    public InlineInstruction clone() {
        // The clone shares the key and target arrays, so in-place resolution of either instruction
        // shows in both.
        return new SwitchInstruction(this.operands[0], (int[]) this.operands[1], (Object[]) this.operands[2]);
    }
}
