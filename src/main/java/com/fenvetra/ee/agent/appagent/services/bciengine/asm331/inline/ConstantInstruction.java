/*
 * Pushes a constant using the shortest fitting instruction and falls back to `LDC` for everything
 * else.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

class ConstantInstruction extends InlineInstruction {
    /**
     * `ICONST_M1` through `ICONST_5`, indexed by value plus one, so 3 maps to index 4, which is
     * `ICONST_3`.
     */
    private static final int[] iconstOpcodes = {2, 3, 4, 5, 6, 7, 8};

    ConstantInstruction(Object value) {
        super(0, value);
    }

    @Override
    public void emit(CodeEmitter emitter) {
        int flag = InlineInstruction.debugFlag;
        boolean useConstant = false;

        // Any `Number` is narrowed with `intValue` before the range checks. For example, 100 gives
        // `BIPUSH` (16), 1000 gives `SIPUSH` (17), and 70000 matches no range and falls through to
        // `LDC`.
        if ((this.operands[0] instanceof Number)) {
            int value = ((Number) this.operands[0]).intValue();
            if ((value >= -1) && (value <= 5)) {
                emitter.emitInsn(iconstOpcodes[(value + 1)]);
                useConstant = true;
                if (flag == 0) return;
            }
            if ((value >= -128) && (value <= 127)) {
                emitter.emitIntInsn(16, value);
                useConstant = true;
                if (flag == 0) return;
            }
            if ((value >= -32768) && (value <= 32767)) {
                emitter.emitIntInsn(17, value);
                useConstant = true;
            }
        }

        // Non-numbers, such as `String` or `Type` values, always go through `LDC`.
        if (!useConstant)
            emitter.emitLdc(this.operands[0]);
    }

    @Override
    public InlineInstruction clone() {
        return new ConstantInstruction(this.operands[0]);
    }
}
