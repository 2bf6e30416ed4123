/*
 * Holds a TABLESWITCH as four untyped operands and emits it through the code emitter, turning them
 * into int keys and labels only at emit time.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.asm331.org.objectweb.asm.Label;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

/**
 * A TABLESWITCH: its lowest and highest key, its default label and its labels.
 */
class CompoundInstruction extends InlineInstruction {
    CompoundInstruction(Object min, Object max, Object defaultLabel, Object[] labels) {
        super(min, max, defaultLabel, labels);
    }

    @Override
    void emit(CodeEmitter emitter) {
        // Operand 0 is the lowest key, 1 the highest, 2 the default label and 3 the label array;
        // the array is copied into a Label[] because it is stored as Object[].
        Object[] targets = (Object[]) this.operands[3];
        Label[] labels = new Label[targets.length];
        for (int i = 0; i < targets.length; i++) {
            labels[i] = (Label) targets[i];
        }
        emitter.emitTableSwitch(((Number) this.operands[0]).intValue(), ((Number) this.operands[1]).intValue(),
                (Label) this.operands[2], labels);
    }

    @Override
    public InlineInstruction clone() {
        // The clone shares the operand objects, the label array included, with this instruction.
        return new CompoundInstruction(this.operands[0], this.operands[1], this.operands[2], (Object[]) this.operands[3]);
    }
}
