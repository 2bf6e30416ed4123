package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.ee.agent.appagent.services.bciengine.InstructionOwner;

/**
 * The transformer that inlined instructions are placed by: the opcode of the instruction of the method that it is
 * at.
 */
public interface InstructionHost extends InstructionOwner {
    /**
     * E.g. Opcodes.ATHROW when the inlined code is placed at a throw.
     */
    int getOpcode();
}
