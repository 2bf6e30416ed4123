package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline;

import com.fenvetra.asm501.org.objectweb.asm.Opcodes;

/**
 * An argument that a template hands on with the calls of its interceptor: a constant, or what a (static) method
 * makes of the values pushed before it.
 */
public class AdvancedAverageAggregator extends InlineInstruction {

    private AdvancedAverageAggregator(int kind, int opcode, Object... operands) {
        super(kind, opcode, operands);
    }

    public static AdvancedAverageAggregator constant(Object value) {
        // LDC loads only constant-pool values, such as boxed primitives, strings and types.
        return new AdvancedAverageAggregator(2, Opcodes.LDC, value);
    }

    public static AdvancedAverageAggregator invoke(int opcode, String owner, String name, String desc) {
        // The descriptor fixes how many pushed values the call consumes and what it leaves.
        return new AdvancedAverageAggregator(3, opcode, owner, name, desc);
    }
}
